// Stand-in for a renamed library wrapper (wrappers.ValueHolder): holds one value.
package wrappers;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
