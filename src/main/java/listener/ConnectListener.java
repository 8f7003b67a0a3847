package listener;

import com.dalvenix.core.log.L;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

/** Connection state of the IM SDK; each step is logged unless a subclass does more. */
public abstract class ConnectListener {
    public void onConnecting() {
        L.info("zimsdk", "connecting");
    }

    public void onConnectSuccess() {
        L.info("zimsdk", "connect success");
    }

    public void onConnectFailed(int type, String msg) {
        L.info("zimsdk", "connect failed %d %s", type, msg);
    }

    public void onKickedOffline() {
        L.info("zimsdk", "kicked offline");
    }

    public void onUserSigExpired() {
        L.info("zimsdk", "user sig expired");
    }

    public void onSelfInfoUpdated(ZIMUserProfile profile) {
    }
}
