// Stand-in for AndroidX ViewDragHelper (renamed s3.g_2): f tells whether it is still settling.
package s3;

public class g_2 {
    public boolean settling;

    public boolean f() {
        return settling;
    }
}
