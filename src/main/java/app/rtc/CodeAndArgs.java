/*
 * Holds an int code with a String array kept as given, not copied.
 */
package app.rtc;

public final class CodeAndArgs {
    public final int code;
    public final String[] args;

    public CodeAndArgs(int code, String[] args) {
        this.code = code;
        this.args = args;
    }
}
