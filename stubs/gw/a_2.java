// Stand-in for an obfuscated library marker interface (gw.a_2), implemented only.
package gw;

public interface a_2 {
}
