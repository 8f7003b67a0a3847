// Stand-in for the SUD game SDK's package entry (obfuscated p0.a_2): b priority, d size.
package p0;

public class a_2 {
    public int b;
    public long d;
}
