// Stand-in for the shrunk library's keyed element (nl): key orders it.
package nl;

public class KeyedElement extends Element {
    public String key;
}
