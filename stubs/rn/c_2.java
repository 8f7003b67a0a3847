// Stand-in for ZXing's DataMatrix EncoderContext (obfuscated rn.c_2): message a, position d, new encodation e, codewords written by d(char).
package rn;

public class c_2 {
    public final String a;
    public int d;
    public int e = -1;
    public final StringBuilder codewords = new StringBuilder();

    public c_2(String message) {
        this.a = message;
    }

    /** The character at the position. */
    public char a() {
        return a.charAt(d);
    }

    public void d(char codeword) {
        codewords.append(codeword);
    }
}
