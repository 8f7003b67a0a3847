// Stand-in for an obfuscated library factory interface (zf.e_2: create).
package zf;

public interface e_2 {
    Object create();
}
