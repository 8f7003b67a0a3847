// Stand-in for a shrunk library's sized container (obfuscated q4): a list with an initial capacity.
package q4;

import java.util.ArrayList;

public class Container extends ArrayList<Object> {
    public Container(int capacity) {
        super(capacity);
    }
}
