// Stand-in for an obfuscated library function interface (ub.a_2: apply).
package ub;

public interface a_2 {
    Object apply(Object o);
}
