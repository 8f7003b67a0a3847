// Stand-in for an obfuscated library config class (dh.e_2; no members called).
package dh;

public class e_2 {
}
