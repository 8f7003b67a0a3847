// Stand-in for media3's SubtitleParser (obfuscated q6.l_2), named as a type only.
package q6;

public interface l_2 {
}
