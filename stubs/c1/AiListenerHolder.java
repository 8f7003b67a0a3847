// Stand-in for the SUD game SDK's obfuscated AI listener holder (c1.AiListenerHolder): the listener, its type, and the results delivered to it.
package c1;

import java.util.ArrayList;
import java.util.List;

public class AiListenerHolder {
    public Object listener;
    public int type;
    public final List<Object> delivered = new ArrayList<>();

    public void deliver(Object result) {
        delivered.add(result);
    }
}
