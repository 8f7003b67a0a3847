// Stand-in for a renamed library function interface (mapping.Mapper): maps one value to another.
package mapping;

public interface Mapper {
    Object apply(Object value);
}
