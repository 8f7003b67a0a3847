// Stand-in for Meizu push's ad notification (obfuscated q4.m_2): b() ends it.
package q4;

public class m_2 {
    public boolean ended;

    public void b() {
        ended = true;
    }
}
