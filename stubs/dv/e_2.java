// Stand-in for an obfuscated library marker interface (dv.e_2; no members called).
package dv;

public interface e_2 {
}
