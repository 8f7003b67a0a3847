// Stand-in for the Sud game SDK interface tech.sud.gip.core.ISudFSMStateHandle (the app's answer to a game request).
package tech.sud.gip.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);
}
