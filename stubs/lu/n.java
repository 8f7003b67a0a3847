// Stand-in for Xiaomi push's registered app info (obfuscated lu.n): a is the app id.
package lu;

public class n {
    public String a;
}
