// Stand-in for Guava's Function (renamed bk.Mapper).
package bk;

public interface Mapper {
    Object apply(Object input);
}
