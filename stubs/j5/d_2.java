// Stand-in for a renamed media3 source (j5.d_2): w releases it.
package j5;

public class d_2 {
    public boolean released;

    public void w() {
        released = true;
    }
}
