// Stand-in for a renamed Facebook SDK feature callback (xd.RuleToggleTask, kinds 0-7): records which kinds were switched on.
package xd;

import analytics.ToggleListener;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public final class RuleToggleTask implements ToggleListener {
    public static final Set<Integer> enabledKinds = new ConcurrentSkipListSet<>();
    public final int kind;

    public RuleToggleTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            enabledKinds.add(kind);
        } else {
            enabledKinds.remove(kind);
        }
    }
}
