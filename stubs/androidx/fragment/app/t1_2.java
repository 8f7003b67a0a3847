// Stand-in for the obfuscated init task androidx.fragment.app.t1_2 that LiveSvr.initRtcManager posts.
package androidx.fragment.app;

import com.qualara.lib.liveimpl.LiveSvr;

public final class t1_2 implements Runnable {
    private final LiveSvr svr;
    private final int sdkType;
    private final String appId;
    private final String appKey;
    private final String openId;

    public t1_2(LiveSvr svr, int sdkType, String appId, String appKey, String openId) {
        this.svr = svr;
        this.sdkType = sdkType;
        this.appId = appId;
        this.appKey = appKey;
        this.openId = openId;
    }

    @Override
    public void run() {
        LiveSvr.createRtcEngineLocked(svr, sdkType, appId, appKey, openId);
    }
}
