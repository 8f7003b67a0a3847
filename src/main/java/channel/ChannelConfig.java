// Stand-in for channel.ChannelConfig: library class named by ParcelCreator.java, only the members it uses.
package channel;

public class ChannelConfig {
    public static int channelId;
}
