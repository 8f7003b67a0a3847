// Stand-in for a renamed device-id callback (gaid.GaidCallback): told the advertising id ("" when none).
package gaid;

public interface GaidCallback {
    void onResult(String gaid);
}
