// Stand-in for the Sud game SDK listener tech.sud.gip.core.ISudListenerNotifyStateChange.
package tech.sud.gip.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int errorCode, String message);
}
