/*
 * Holds per-game session state shared by the bridge handlers: identity strings, stored game and
 * player states, a result cache and a weak reference to the app's ISudFSMMG. dispatchState records
 * each state change before forwarding it to that app object. addTrace files timing traces into the
 * load statistics of the attached proxy.
 */
package app.sud.bridge;

import alert.AlertListener;

import android.content.Context;

import app.flags2.CallTrace;

import gameapp.GameAppProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import loadstats.LoadGameStatsManager;

import tech.sud.gip.core.ISudFSMMG;

public final class SudStateHandler implements SudEventListener {
    public static final String TAG = "SudGIP " + SudStateHandler.class.getSimpleName();
    public final Context context;
    /**
     * When this is null, addTrace records nothing, and bridge branches that need the proxy skip
     * their work.
     */
    public AlertListener callback;
    public final HashMap extras;
    public final HashMap gameStates;
    public final HashMap playerStates;
    public final HashMap stateCache;

    public String userId;
    public String roomId;
    public String code;
    public long mgId;
    public String dynamicConfig;
    public String appAuth;

    /**
     * Must be assigned before dispatchState or any forwarding branch runs, because get() is called
     * on it without a null check. Once the referent is gone, forwarding is skipped without error.
     */
    public WeakReference sudFsmmgRef;

    public SudStateHandler(Context context) {
        this.extras = new HashMap();
        this.userId = "";
        this.roomId = "";
        this.code = "";
        this.mgId = 0L;
        this.dynamicConfig = "{}";
        this.appAuth = "{}";
        this.gameStates = new HashMap();
        this.playerStates = new HashMap();
        this.stateCache = new HashMap();
        this.context = context;
    }

    /**
     * Game states are keyed by key alone, so a newer value replaces the older one, and the value
     * is stored even when no app object remains. Other types are grouped under the state argument
     * in a nested map created on first use. For example, ("p","k","v") followed by ("p","k2","v2")
     * leaves one map for "p" with two entries.
     */
    public final void dispatchState(String type, String state, String key, String value, AlertListener callback) {
        if (type.equals("game")) {
            gameStates.put(key, value);
            ISudFSMMG sudFSMMG = (ISudFSMMG) this.sudFsmmgRef.get();
            if (sudFSMMG != null) {
                sudFSMMG.onGameStateChange(callback, key, value);
            }
        } else {
            Map userMap = (Map) playerStates.get(state);
            if (userMap == null) {
                userMap = new HashMap();
                playerStates.put(state, userMap);
            }
            userMap.put(key, value);
            ISudFSMMG sudFSMMG2 = (ISudFSMMG) sudFsmmgRef.get();
            if (sudFSMMG2 != null) {
                sudFSMMG2.onPlayerStateChange(callback, state, key, value);
            }
        }
    }

    /**
     * The contains check means that passing a trace already filed keeps its single entry, which
     * now carries any fields updated since.
     */
    public static void addTrace(SudStateHandler owner, CallTrace trace) {
        AlertListener callback = owner.callback;
        if (callback != null) {
            LoadGameStatsManager loadGameStatsManager = ((GameAppProxy) callback.appImpl).loadStats;
            if (!loadGameStatsManager.traces.contains(trace)) {
                loadGameStatsManager.traces.add(trace);
            }
        }
    }
}
