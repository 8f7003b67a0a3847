// Stand-in for the Tencent GME voice engine's context (AAR with native code): a voice-room engine that records calls and answers Init/EnterRoom/ExitRoom through its delegate's OnEvent on the main looper.
package com.lorriria.TMG;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorriria.av.sig.AuthBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ITMGContext {
    /** Every call the engine got, as "name arg1 arg2 ...", in order (audio, effect and room calls too). */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public enum ITMG_MAIN_EVENT_TYPE {
        ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
        ITMG_MAIN_EVENT_TYPE_EXIT_ROOM,
        ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT,
        ITMG_MAIN_EVENT_TYPE_RECONNECT_START,
        ITMG_MAIN_EVENT_TYPE_RECONNECT_SUCCESS,
        ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH,
        ITMG_MAIN_EVNET_TYPE_USER_UPDATE,
        ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY,
        ITMG_MAIN_EVNET_TYPE_USER_VOLUMES,
        ITMG_MAIN_EVENT_TYPE_ROOM_SHARING_START,
        ITMG_MAIN_EVENT_TYPE_ROOM_SHARING_STOP
    }

    public abstract static class ITMGDelegate {
        public abstract void OnEvent(ITMG_MAIN_EVENT_TYPE type, Intent data);
    }

    /** GME's codes: invalid argument, context not started, auth buffer refused. */
    public static final int AV_ERR_INVALID_ARGUMENT = 1004;
    public static final int AV_ERR_CONTEXT_NOT_START = 1101;
    public static final int AV_ERR_AUTH_FAILED = 7015;

    private static ITMGContext instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ITMGAudioCtrl audioCtrl = new ITMGAudioCtrl();
    private final ITMGAudioEffectCtrl effectCtrl = new ITMGAudioEffectCtrl();
    private ITMGDelegate delegate;
    private String appId;
    private String openId;
    private ITMGRoom room;

    public static synchronized ITMGContext GetInstance(Context context) {
        if (instance == null) {
            instance = new ITMGContext();
        }
        return instance;
    }

    static void record(String name, Object... args) {
        StringBuilder s = new StringBuilder(name);
        for (Object a : args) {
            s.append(' ').append(a);
        }
        calls.add(s.toString());
    }

    public String GetSDKVersion() { return "2.9.0-standin"; }
    public ITMGAudioCtrl GetAudioCtrl() { return audioCtrl; }
    public ITMGAudioEffectCtrl GetAudioEffectCtrl() { return effectCtrl; }
    public ITMGRoom GetRoom() { return room; }
    public boolean IsRoomEntered() { return room != null; }
    public void SetLogPath(String path) { record("SetLogPath", path); }
    public void SetAppVersion(String version) { record("SetAppVersion", version); }
    public void SetTMGDelegate(ITMGDelegate d) { delegate = d; }
    public void SetRecvMixStreamCount(int count) { record("SetRecvMixStreamCount", count); }
    public int SetAdvanceParams(String key, String value) { record("SetAdvanceParams", key, value); return 0; }

    /** Needs an app id and an open id. */
    public int Init(String appId, String openId) {
        record("Init", appId, openId);
        if (appId == null || appId.isEmpty() || openId == null || openId.isEmpty()) {
            return AV_ERR_INVALID_ARGUMENT;
        }
        this.appId = appId;
        this.openId = openId;
        return 0;
    }

    public int Uninit() {
        record("Uninit");
        room = null;
        appId = null;
        openId = null;
        synchronized (ITMGContext.class) {
            instance = null;
        }
        return 0;
    }

    /**
     * Enters when the engine is initialised and the auth buffer was made for this app id, room and
     * open id; the result comes through the delegate (ENTER_ROOM, "result", "error_info").
     */
    public int EnterRoom(String roomId, int roomType, byte[] authBuffer) {
        record("EnterRoom", roomId, roomType);
        if (appId == null) {
            return AV_ERR_CONTEXT_NOT_START;
        }
        int result = 0;
        String info = "";
        if (!AuthBuffer.matches(authBuffer, appId, roomId, openId)) {
            result = AV_ERR_AUTH_FAILED;
            info = "auth buffer refused";
        } else {
            room = new ITMGRoom(roomId, roomType);
        }
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("error_info", info);
        fire(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, intent);
        return 0;
    }

    public int ExitRoom() {
        record("ExitRoom");
        if (room == null) {
            return AV_ERR_CONTEXT_NOT_START;
        }
        room = null;
        Intent intent = new Intent();
        intent.putExtra("result", 0);
        intent.putExtra("error_info", "");
        fire(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, intent);
        return 0;
    }

    public int Pause() { record("Pause"); return 0; }
    public int Resume() { record("Resume"); return 0; }

    /** What the voice server sends while in a room (disconnects, user updates, volumes...): handed to the delegate. */
    public void serverEvent(ITMG_MAIN_EVENT_TYPE type, Intent intent) {
        record("serverEvent", type);
        fire(type, intent);
    }

    private void fire(ITMG_MAIN_EVENT_TYPE type, Intent intent) {
        ITMGDelegate d = delegate;
        if (d != null) {
            main.post(() -> d.OnEvent(type, intent));
        }
    }
}
