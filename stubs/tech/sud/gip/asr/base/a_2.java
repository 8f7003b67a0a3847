// Stand-in for the SUD game SDK's server info (obfuscated a_2): a the game login url, b the app server info url.
package tech.sud.gip.asr.base;

public class a_2 {
    public String a;
    public String b;
}
