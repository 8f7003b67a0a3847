// Stand-in for an obfuscated library listener interface (mb.m_2: i(what, obj)).
package mb;

public interface m_2 {
    void i(int what, Object obj);
}
