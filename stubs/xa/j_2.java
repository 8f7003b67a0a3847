// Stand-in for Glide's Options (obfuscated xa.j_2; no members called).
package xa;

public class j_2 {
}
