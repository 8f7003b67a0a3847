// Stand-in for ExoPlayer's Loader constants (obfuscated p5.m_2; e = DONT_RETRY).
package p5;

public final class m_2 {
    public static final a7.f e = new a7.f(2, 0L);

    private m_2() {}
}
