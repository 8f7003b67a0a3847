package evilstack;

/** One frame of a Flutter stack dump: its id and symbol name. */
public class StackFrame {
    public long id;
    public String name;
}
