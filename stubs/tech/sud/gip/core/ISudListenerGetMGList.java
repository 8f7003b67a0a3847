// Stand-in for the Sud game SDK listener tech.sud.gip.core.ISudListenerGetMGList.
package tech.sud.gip.core;

public interface ISudListenerGetMGList {
    void onSuccess(String dataJson);

    void onFailure(int errorCode, String message);
}
