// Stand-in for the Sud SDK's game package download callback (renamed n9.a_2): e reports the download started.
package n9;

public class a_2 {
    public int started;

    public void e() {
        started++;
    }
}
