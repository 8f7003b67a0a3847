/*
 * Immutable pairing of a name string with an int code.
 */
package app.rtc;

public final class NamedCode {
    public final String name;
    public final int code;

    public NamedCode(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
