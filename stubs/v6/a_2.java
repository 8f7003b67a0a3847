// Stand-in for media3's SubripParser (obfuscated v6.a_2), named as a parser type only.
package v6;

public final class a_2 implements q6.l_2 {
}
