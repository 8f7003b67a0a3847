// Stand-in for the SUD game SDK's view-attach listener (obfuscated lu.b0_2): c is the game app.
package lu;

public class b0_2 {
    public final Object c;

    public b0_2(Object game) {
        this.c = game;
    }
}
