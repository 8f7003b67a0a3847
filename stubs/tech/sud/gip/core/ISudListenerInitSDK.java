// Stand-in for the Sud game SDK listener tech.sud.gip.core.ISudListenerInitSDK.
package tech.sud.gip.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int errorCode, String message);
}
