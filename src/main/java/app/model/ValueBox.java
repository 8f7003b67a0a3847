/*
 * Immutable holder for one int, set once in the constructor.
 */
package app.model;

public final class ValueBox {

    public final int value;

    public ValueBox(final int value) {
        this.value = value;
    }

}
