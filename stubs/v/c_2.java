// Stand-in for the SUD game SDK's game view (obfuscated v.c_2): c reloads it at the given size.
package v;

public class c_2 {
    public int width;
    public int height;

    public void c(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
