// Stand-in for the Sud game SDK entry tech.sud.gip.core.SudGIP (no game engine: a loaded game is a plain View; records what it was asked).
package tech.sud.gip.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * initSDK accepts any non-empty appId and appKey; getMGList lists the games in {@link #games}
 * (empty unless a test adds some) as {"mg_list":[{"mg_id":..,"name":..}]}; loadMG needs an
 * initialised SDK and a non-empty code, returns a {@link Game} and then, on the main looper, asks
 * the app for view info and config, reports loading done and the game started, as a game would.
 */
public final class SudGIP {
    /** Games this stand-in knows, mg_id to name. */
    public static final Map<Long, String> games = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every call made to the SDK, in order, as "method args". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** The games loaded and not yet destroyed. */
    public static final List<Game> loaded = Collections.synchronizedList(new ArrayList<>());

    private static volatile boolean initialized;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private SudGIP() {}

    /** The advanced settings the app gave the SDK. */
    public static final Map<String, String> advancedConfig = Collections.synchronizedMap(new LinkedHashMap<>());

    public static ISudCfg getCfg() {
        return () -> advancedConfig;
    }

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        calls.add("initSDK " + appId + " " + isTestEnv);
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            listener.onFailure(-1, "appId or appKey is empty");
            return;
        }
        initialized = true;
        listener.onSuccess();
    }

    public static void getMGList(ISudListenerGetMGList listener) {
        calls.add("getMGList");
        if (!initialized) {
            listener.onFailure(-1, "SDK not initialized");
            return;
        }
        try {
            JSONArray list = new JSONArray();
            synchronized (games) {
                for (Map.Entry<Long, String> e : games.entrySet()) {
                    list.put(new JSONObject().put("mg_id", e.getKey()).put("name", e.getValue()));
                }
            }
            listener.onSuccess(new JSONObject().put("mg_list", list).toString());
        } catch (JSONException e) {
            listener.onFailure(-1, e.getMessage());
        }
    }

    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId,
                                    String language, ISudFSMMG fsmMG) {
        calls.add("loadMG " + userId + " " + roomId + " " + mgId + " " + language);
        if (!initialized || activity == null || code == null || code.isEmpty()) {
            return null;
        }
        final Game game = new Game(activity, userId, mgId, code, fsmMG);
        loaded.add(game);
        main.post(() -> {
            fsmMG.onGetGameViewInfo(game.handle("viewInfo"), "{}");
            fsmMG.onGetGameCfg(game.handle("cfg"), "{}");
            fsmMG.onGameLoadingProgress(3, 0, 100);
            fsmMG.onGameStarted();
        });
        return game;
    }

    /** A loaded game: a plain View, the listener it reports to and what the app told it. */
    public static final class Game implements ISudFSTAPP {
        public final long mgId;
        public final String userId;
        public final ISudFSMMG fsmMG;
        public volatile String code;
        public boolean destroyed;
        /** What the app answered through state handles, as "request answer", and the states it sent. */
        public final List<String> received = Collections.synchronizedList(new ArrayList<>());
        private final View view;

        Game(Context context, String userId, long mgId, String code, ISudFSMMG fsmMG) {
            this.view = new View(context);
            this.userId = userId;
            this.mgId = mgId;
            this.code = code;
            this.fsmMG = fsmMG;
        }

        /** A handle that records the app's answer under the given request name. */
        public ISudFSMStateHandle handle(final String request) {
            return dataJson -> received.add(request + " " + dataJson);
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public boolean destroyMG() {
            calls.add("destroyMG " + mgId);
            if (destroyed) {
                return false;
            }
            destroyed = true;
            loaded.remove(this);
            fsmMG.onGameDestroyed();
            return true;
        }

        @Override
        public void updateCode(String code, ISudListenerNotifyStateChange listener) {
            calls.add("updateCode " + mgId);
            if (code == null || code.isEmpty()) {
                listener.onFailure(-1, "code is empty");
                return;
            }
            this.code = code;
            listener.onSuccess("{}");
        }

        /** The self states app_common_self_X are answered as the game does, with player state mg_common_player_X. */
        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            calls.add("notifyStateChange " + mgId + " " + state + " " + dataJson);
            if (destroyed) {
                listener.onFailure(-1, "game destroyed");
                return;
            }
            received.add("state " + state + " " + dataJson);
            listener.onSuccess("{}");
            if (state != null && state.startsWith("app_common_self_")) {
                fsmMG.onPlayerStateChange(handle("playerState"), userId,
                        "mg_common_player_" + state.substring("app_common_self_".length()), dataJson);
            }
        }
    }
}
