package textutil;

import java.util.List;

import evilstack.StackFrame;

public class StringUtil {
    /** The last frame of a stack. */
    public static StackFrame lastOf(List stack) {
        return (StackFrame) stack.get(stack.size() - 1);
    }
}
