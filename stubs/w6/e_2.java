// Stand-in for media3's TtmlParser (obfuscated w6.e_2), named as a parser type only.
package w6;

public final class e_2 implements q6.l_2 {
}
