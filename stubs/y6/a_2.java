// Stand-in for media3's Mp4WebvttParser (obfuscated y6.a_2), named as a parser type only.
package y6;

public final class a_2 implements q6.l_2 {
}
