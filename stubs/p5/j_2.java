// Stand-in for ExoPlayer's Loader.Loadable (obfuscated p5.j_2; no members called).
package p5;

public interface j_2 {
}
