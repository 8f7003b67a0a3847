/*
 * Handles one engine main event on the manager's handler thread after TmgDelegate posts it. It
 * reads the event intent and updates the shared holders in CallbackResults. It calls back into the
 * TMGManager for join, leave and disconnect. Most events are then re-published on the EventBus as
 * app records: reconnect state, user join and sound changes, volume lists, quality and room share
 * changes. Numeric user ids are parsed as longs and cut to their lower 17 digits before posting.
 * Nothing runs if the delegate's engine is null when the task executes.
 */
package app.syroza;

import android.content.Intent;
import android.os.BaseBundle;

import app.rtc.IsEnabledMessage;
import app.rtc.CodeAndArgs;
import app.rtc.ModeHolder;
import app.rtc.TimedFlag;
import app.rtc.TimedValue;
import app.rtc.ValueList;
import callbacks.RoomShareChangedEvent;
import events.EventBus;
import com.dalvenix.core.log.L;

import com.qualara.lib.tencent.engine.TMGManager;
import com.lorriria.TMG.ITMGContext;

import java.util.ArrayList;
import java.util.HashMap;

public final class SyroZaTask implements Runnable {
    public final TmgDelegate owner;
    public final Intent intent;
    public final ITMGContext.ITMG_MAIN_EVENT_TYPE eventType;

    public SyroZaTask(TmgDelegate delegate, ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent i) {
        owner = delegate;
        eventType = type;
        intent = i;
    }

    @Override
    public void run() {
        TmgDelegate delegate = owner;
        TMGManager manager = delegate.engine;
        // Returns before reading the intent or touching any shared holder.
        if (manager == null) {
            L.warn("TMGCallback", "OnEvent mTMGManager is null.");
            return;
        }
        Intent i = intent;
        // This is the shared holder that readResult fills. Its fields hold this event's data only
        // after readResult has run in the current branch, and the next event overwrites them.
        ResultData event = CallbackResults.roomResult;

        switch (eventType) {
            case ITMG_MAIN_EVENT_TYPE_ENTER_ROOM:
                CallbackResults.readResult(i);
                L.info("TMGCallback", "OnEvent enter room, result code: " + event.code + ", result msg: " + event.message);
                // Code 0 means the join succeeded. Any other code, including -1 for a missing
                // extra, goes to onJoinChannelFail.
                if (event.code == 0) {
                    manager.onJoinChannelSuccess();
                } else {
                    manager.onJoinChannelFail(event.code);
                }
                break;
            case ITMG_MAIN_EVENT_TYPE_EXIT_ROOM:
                // Success is reported before the result is read, so it fires whatever code the
                // exit event carries.
                manager.onLeaveChannelSuccess();
                CallbackResults.readResult(i);
                L.info("TMGCallback", "OnEvent exit room , result code: " + event.code + ", result msg: " + event.message);
                break;
            case ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT:
                CallbackResults.readResult(i);
                L.info("TMGCallback", "OnEvent room is disconnect, error code: " + event.code + ", error msg: " + event.message);
                // The manager gets -1, not the event code; the real code and message go out in the
                // posted record.
                manager.onConnectLost(-1);
                app.records.IntStringRecordA intStringRecordA = new app.records.IntStringRecordA();
                intStringRecordA.code = event.code;
                intStringRecordA.label = event.message;
                EventBus.post(intStringRecordA);
                break;
            case ITMG_MAIN_EVENT_TYPE_RECONNECT_START:
                CallbackResults.readResult(i);
                // Reconnect start and reconnect success post the same code and message in
                // different record types.
                app.records.IntStringRecordB intStringRecordB = new app.records.IntStringRecordB();
                intStringRecordB.code = event.code;
                intStringRecordB.label = event.message;
                EventBus.post(intStringRecordB);
                break;
            case ITMG_MAIN_EVENT_TYPE_RECONNECT_SUCCESS:
                CallbackResults.readResult(i);
                app.records.IntStringRecordC intStringRecordC = new app.records.IntStringRecordC();
                intStringRecordC.code = event.code;
                intStringRecordC.label = event.message;
                EventBus.post(intStringRecordC);
                break;
            case ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH:
                AccompanyResult accompany = CallbackResults.accompanyEvent;
                accompany.mode = i.getIntExtra("result", -1);
                accompany.view = i.getStringExtra("file_path");
                accompany.pending = i.getBooleanExtra("is_finished", false);
                L.info("TMGCallback", "OnEvent room is disconnect, result code: " + accompany.mode + ", result filePath: " + ((String) accompany.view));
                // The finish is published only for result 0 with is_finished true; every other
                // combination is only logged.
                if (accompany.mode == 0 && accompany.pending) {
                    L.info("TMGCallback", "onAccompanyFinish");
                    EventBus.post(new IsEnabledMessage(true));
                }
                break;
            case ITMG_MAIN_EVNET_TYPE_USER_UPDATE:
                // The user list is posted together with its event id. Ids 1, 2, 5 and 6 are then
                // handled further, and any other id returns.
                int eventId = i.getIntExtra("event_id", 0);
                LoginResult volumeResultHolder = CallbackResults.volumeEvent;
                volumeResultHolder.eventId = eventId;
                String[] userList = i.getStringArrayExtra("user_list");
                volumeResultHolder.userList = userList;
                EventBus.post(new CodeAndArgs(volumeResultHolder.eventId, userList));
                int eventId2 = volumeResultHolder.eventId;
                // Event id 1 logs each user who joined.
                if (eventId2 == 1) {
                    String[] userIds = (String[]) volumeResultHolder.userList;
                    int len = userIds.length;
                    for (int idx = 0; idx < len; idx++) {
                        L.info("TMGCallback", "onPlayerJoin  %s", userIds[idx]);
                    }
                    break;
                } else if (eventId2 == 2) {
                    L.info("TMGCallback", "onPlayerLeave");
                    break;
                } else if (eventId2 == 5) {
                    String[] userIds = (String[]) volumeResultHolder.userList;
                    int len = userIds.length;
                    for (int idx = 0; idx < len; idx++) {
                        L.info("TMGCallback", "onPlayerStartSound %s", userIds[idx]);
                        try {
                            // A non-numeric id prints its trace and is skipped, and the rest of
                            // the list is still processed.
                            long userId = Long.parseLong(userIds[idx]);
                            // Ids of 10^17 and above keep only their lower 17 digits.
                            if (userId >= 100000000000000000L) {
                                userId %= 100000000000000000L;
                            }
                            // Start of sound posts the flag as false. The stop branch below posts
                            // true plus a volume of 0 for the same user.
                            EventBus.post(new TimedFlag(userId, false));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                } else if (eventId2 == 6) {
                    String[] userIds = (String[]) volumeResultHolder.userList;
                    int len = userIds.length;
                    for (int idx = 0; idx < len; idx++) {
                        L.info("TMGCallback", "onPlayerStopSound %s", userIds[idx]);
                        try {
                            long userId = Long.parseLong(userIds[idx]);
                            // Same 17-digit cut as above: 100000000000000123 becomes 123, while
                            // 99999999999999999 stays as it is.
                            if (userId >= 100000000000000000L) {
                                userId %= 100000000000000000L;
                            }
                            EventBus.post(new TimedFlag(userId, true));
                            EventBus.post(new TimedValue(userId, 0));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                } else {
                    return;
                }
            case ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY:
                int weight = i.getIntExtra("weight", -1);
                double loss = i.getDoubleExtra("loss", 0D);
                int delay = i.getIntExtra("delay", 0);
                ModeHolder quality = new ModeHolder();
                HashMap hashMap = new HashMap();
                // Only the delay, 0 when absent, is posted, as the ModeHolder mode.
                quality.mode = delay;
                EventBus.post(quality);
                break;
            case ITMG_MAIN_EVNET_TYPE_USER_VOLUMES:
                BaseBundle extras = i.getExtras();
                if (extras != null) {
                    ArrayList arrayList = new ArrayList();
                    // Each extras key is taken as a user id and its value as that user's volume.
                    // Keys that aren't numbers are skipped.
                    for (String key : extras.keySet()) {
                        try {
                            long userId = Long.parseLong(key);
                            if (userId >= 100000000000000000L) {
                                userId %= 100000000000000000L;
                            }
                            Object value = extras.get(key);
                            // A null value counts as volume 0.
                            int volume = value != null ? (Integer) value : 0;
                            arrayList.add(new TimedValue(userId, volume));
                            // reportVolume also posts its own TimedValue for this user and logs
                            // with throttling, in addition to the combined list below.
                            delegate.reportVolume(volume, userId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The whole batch goes out as one ValueList, even when it is empty.
                        EventBus.post(new ValueList(arrayList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    return;
                }
            case ITMG_MAIN_EVENT_TYPE_ROOM_SHARING_START:
                BaseBundle startExtras = i.getExtras();
                if (startExtras != null) {
                    int startResult = startExtras.getInt("result", -1);
                    L.info("TMGCallback", "onStartRoomShareEvent=%s", startResult);
                    // The delegate's roomManager is used as the listener and may be null; the
                    // change event is posted either way.
                    RoomShareListener listener = delegate.roomManager;
                    if (listener != null) {
                        listener.onStartRoomShareResult(startResult);
                    }
                    EventBus.post(new RoomShareChangedEvent());
                    break;
                } else {
                    return;
                }
            case ITMG_MAIN_EVENT_TYPE_ROOM_SHARING_STOP:
                BaseBundle stopExtras = i.getExtras();
                if (stopExtras != null) {
                    // The stop result is only logged; subscribers just receive a
                    // RoomShareChangedEvent.
                    int stopResult = stopExtras.getInt("result", -1);
                    L.info("TMGCallback", "onCloseRoomShareEvent=%s", stopResult);
                    EventBus.post(new RoomShareChangedEvent());
                    break;
                } else {
                    return;
                }
            default:
                // Other event types are logged and otherwise ignored.
                L.info("TMGCallback", "OnEvent type=%s", eventType);
        }
    }
}
