/*
 * Runnable that performs one room or audio operation on a TMGManager, chosen by op. The ops cover
 * accompaniment pause and resume, enabling playback and receiving, starting a queued room share
 * and uninitializing the engine. They also cover joining and leaving a room and turning audio
 * sending on or off. Ops 5 and 6 only fetch the context or audio controller. Joining calls
 * RoomLifecycle.onEnter, while leaving and uninit call RoomLifecycle.onExit.
 */
package app.syroza;

import android.text.TextUtils;
import android.util.Pair;

import unnamed.ErrorLogHelper;
import com.dalvenix.core.log.L;

import com.qualara.lib.tencent.engine.TMGManager;
import com.lorriria.TMG.ITMGRoom;
import com.lorriria.av.sig.AuthBuffer;

public final class RoomOpTask implements Runnable {
    public final int op;
    public final TMGManager manager;

    public RoomOpTask(TMGManager manager, int op) {
        this.op = op;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (op) {
            case 0:
                TMGManager manager = this.manager;
                if (TMGManager.getContext(manager) != null) {
                    TMGManager.getContext(manager).GetAudioEffectCtrl().PauseAccompany();
                }
                break;
            case 1:
                manager = this.manager;
                if (TMGManager.getContext(manager) != null) {
                    TMGManager.getContext(manager).GetAudioEffectCtrl().ResumeAccompany();
                }
                break;
            case 2:
                manager = this.manager;
                TMGManager.getAudioCtrl(manager).EnableAudioPlayDevice(true);
                TMGManager.getAudioCtrl(manager).EnableAudioRecv(true);
                break;
            case 3:
                manager = this.manager;
                // Takes one pending share request from the manager's queue. Its first and second
                // values go to StartRoomSharing as strings. The polled request is dropped without
                // retry when the room object is null or the room isn't entered.
                Pair pair = (Pair) TMGManager.getShareRoomQueue(manager).poll();
                if (pair != null) {
                    ITMGRoom iTMGRoom = TMGManager.getContext(manager).GetRoom();
                    if (!(iTMGRoom == null || !TMGManager.getContext(manager).IsRoomEntered())) {
                        int invokeCode = iTMGRoom.StartRoomSharing(String.valueOf(pair.first), String.valueOf(pair.second), null);
                        L.info(manager.getTag(), "onStartRoomShare, invokeCode=%s", invokeCode);
                    }
                }
                break;
            case 4:
                RoomLifecycle.onExit();
                manager = this.manager;
                // The init flag is cleared even when there is no context to uninit; clearContext
                // then leaves the manager without a context.
                TMGManager.clearInitFlag(manager);
                if (TMGManager.getContext(manager) != null) {
                    TMGManager.getContext(manager).Uninit();
                    TMGManager.clearContext(manager);
                }
                break;
            case 5:
                TMGManager.getContext(this.manager);
                break;
            case 6:
                TMGManager.getAudioCtrl(this.manager);
                break;
            case 7:
                TMGManager.runConfigEngine(this.manager);
                break;
            case 8:
                manager = this.manager;
                try {
                    // When the engine isn't initialized or has no context, the join fails with -1
                    // and no room call is made.
                    if (!TMGManager.isEngineInitialized(manager) || TMGManager.getContext(manager) == null) {
                        L.error(manager.getTag(), "joinChannel-引擎未初始化");
                        manager.onJoinChannelFail(-1);
                    } else {
                        // An empty appId or appKey also fails the join with -1, and the method
                        // returns before RoomLifecycle.onEnter is called.
                        if (TextUtils.isEmpty(TMGManager.getAppId(manager)) || TextUtils.isEmpty(TMGManager.getTmgAppKey(manager))) {
                            manager.onJoinChannelFail(-1);
                            L.error(manager.getTag(), "joinChannel-appId或者appKey错误：" + TMGManager.getAppId(manager) + " | " + TMGManager.getTmgAppKey(manager));
                            return;
                        }
                        L.info(manager.getTag(), "joinChannel-roomType = " + manager.mLiveSession.sessionState.roomType + ", roomId = " + String.valueOf(manager.mLiveSession.sessionState.roomId) + "appId:" + TMGManager.getAppId(manager));
                        RoomLifecycle.onEnter();
                        // Uses the session's stored auth bytes when present. A null or empty array
                        // makes a new buffer from the numeric app id, room id, open id and app
                        // key. A non-numeric appId makes Integer.parseInt throw, and the catch
                        // below logs that.
                        byte[] authBuffer = manager.mLiveSession.sessionState.rawBytes;
                        if (authBuffer == null || authBuffer.length == 0) {
                            L.info(manager.getTag(), "joinChannel-鉴权");
                            authBuffer = AuthBuffer.getInstance().genAuthBuffer(Integer.parseInt(TMGManager.getAppId(manager)), String.valueOf(manager.mLiveSession.sessionState.roomId),
                                    TMGManager.getOpenId(manager), TMGManager.getTmgAppKey(manager));
                        }
                        int status = TMGManager.getContext(manager).EnterRoom(String.valueOf(manager.mLiveSession.sessionState.roomId), manager.mLiveSession.sessionState.roomType, authBuffer);
                        L.info(manager.getTag(), "joinChannel-进房完成-status:" + status + " 是否鉴权：" + (authBuffer == null));
                    }
                } catch (Exception e) {
                    // Any exception while joining is only logged, and onJoinChannelFail is not
                    // called for it.
                    ErrorLogHelper.logError("进房失败：", "TMGManager", e);
                }
                break;
            case 9:
                manager = this.manager;
                if (TMGManager.getContext(manager) != null) {
                    RoomLifecycle.onExit();
                    // The share is stopped only when clearSharedRoom returns true. Volume tracking
                    // stops before ExitRoom is called.
                    if (manager.clearSharedRoom()) {
                        TMGManager.stopRoomShare(manager, new AutoStopShareListener(this));
                    }
                    TMGManager.getAudioCtrl(manager).StopTrackingVolume();
                    TMGManager.getContext(manager).ExitRoom();
                }
                break;
            case 10:
                TMGManager.getAudioCtrl(this.manager).EnableAudioSend(true);
                break;
            // Every op above 10 turns audio sending off.
            default:
                TMGManager.getAudioCtrl(this.manager).EnableAudioSend(false);
                break;
        }
    }
}
