/*
 * Maps RTC SDK type numbers 1, 2 and 4 to manager class names; LiveSvr checks its keys for support
 * and instantiates these classes by reflection.
 */
package com.qualara.lib.liveimpl;

import java.util.HashMap;

public abstract class LiveManagerRegistry {
    public static final HashMap managerClassNames;

    static {

        HashMap m = new HashMap();
        m.put(1, "com.qualara.lib.tencent.engine.TMGManager");
        String SDK_SVA_MANAGER = "com.sytetor.rtc.rtc_live_video_plugin.volcangine.VolcangineRoomManager";
        m.put(4, SDK_SVA_MANAGER);
        m.put(2, "com.sytetor.rtc.rtc_live_video_plugin.agora.AgoraRoomManager");
        managerClassNames = m;
    }
}
