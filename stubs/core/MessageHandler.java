// Stand-in for the SUD game SDK's obfuscated bridge message handler interface (core.MessageHandler).
package core;

import alert.AlertListener;

public interface MessageHandler {
    void handle(String type, String gameId, String reasons, String argMap, AlertListener callback);
}
