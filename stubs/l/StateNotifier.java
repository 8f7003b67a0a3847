// Stand-in for the SUD game SDK's obfuscated state notifier (l.StateNotifier).
package l;

import tech.sud.gip.core.ISudListenerNotifyStateChange;

public interface StateNotifier {
    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}
