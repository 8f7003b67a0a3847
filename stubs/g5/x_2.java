// Stand-in for an ExoPlayer loadable (obfuscated g5.x_2; no members called).
package g5;

public class x_2 implements p5.j_2 {
}
