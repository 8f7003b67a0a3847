// Stand-in for Alibaba anet's progress event (anetwork.channel.aidl.DefaultProgressEvent): a index, b_3 length, c total, d bytes.
package anetwork.channel.aidl;

public class DefaultProgressEvent {
    public int a;
    public int b_3;
    public int c;
    public byte[] d;
}
