// Stand-in for anetwork.channel.entity.BodyHandlerEntry: library class named by ParcelCreator.java, only the members it uses.
package anetwork.channel.entity;

public class BodyHandlerEntry {
    public Object a;
}
