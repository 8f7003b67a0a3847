/*
 * Routes one bridged game message to a fixed behaviour chosen by the integer set at construction,
 * working on the shared SudStateHandler passed in. Each branch does one of three things: it
 * answers the game directly through the AlertListener with a JSON string carrying ret_code and
 * ret_msg, it updates loading, listener or speech state on the GameAppProxy reached through
 * owner.callback.appImpl, or it forwards the value to the ISudFSMMG that the owner holds weakly.
 * Branches that touch the proxy skip that work when owner.callback is null, yet most of them still
 * answer success. The query branches record a CallTrace through SudStateHandler.addTrace so that
 * the load statistics manager collects timing for them.
 */
package app.sud.bridge;

import alert.AlertListener;

import android.os.Vibrator;
import android.text.TextUtils;

import app.flags2.CallTrace;
import app.handler.DispatchCallback;
import app.sampling.config.ListenerRemover;

import asr.AsrManager;

import config.GameConfig;

import core.GameView;
import core.MessageHandler;

import env.SdkEnv;

import gameapp.GameAppProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import listener.AiListenerHolder;
import listener.EventListenerHolder;

import llm.LlmAsrState;

import loading.LoadingView;

import loadstats.LlmAsrCallback;
import loadstats.LoadGameStatsManager;

import network.NetworkUtils;

import org.json.JSONObject;

import registry.ListenerRegistry;

import report.LoadGameInfo;

import result.ResultJson;

import session.PlayerSession;

import tech.sud.gip.asr.base.model.InitASRParamModel;
import tech.sud.gip.core.ISudFSMMG;
import tech.sud.gip.core.SudGIP;
import tech.sud.gip.logger.SudLogger;
import tech.sud.logger.LogUtils;

import view.ReloadableGameView;

import voice.AsrSwitch;

/**
 * Holds only the two final fields set in the constructor, so repeated calls on one instance share
 * nothing but the owner's state.
 */
public final class BridgeCallHandler implements MessageHandler {
    public final SudStateHandler owner;
    /**
     * Selects the switch branch in handle. Values 0 to 17 have their own behaviour, and any other
     * value falls to the default game-log branch.
     */
    public final int type;

    public BridgeCallHandler(SudStateHandler owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * For most branches, value carries the game's JSON payload. Channel, state and key are used
     * only when the reload branch hands off to dispatchState.
     */
    @Override
    public final void handle(String channel, String state, String key, String value, final AlertListener callback) {
        SudStateHandler sudStateHandler = owner;
        switch (this.type) {
            case 0:
                // Reads the current network type from the owner's context on each call and sends
                // it back as net_type.
                int onReceiveNotifyNetTypeChanged = NetworkUtils.getNetType(sudStateHandler.context);
                try {
                    // If building the reply throws, the catch replies failure with the exception
                    // text wrapped by ResultJson.error.
                    JSONObject result = new JSONObject();
                    result.put("ret_code", 0);
                    result.put("ret_msg", "success");
                    result.put("net_type", onReceiveNotifyNetTypeChanged);
                    callback.success(result.toString());
                    return;
                } catch (Exception e) {
                    callback.failure(ResultJson.error(e.toString()));
                    return;
                }
            case 1:
                // Reload happens only when a proxy is attached and the advanced config entry
                // block_common_game_reload is not exactly the string "true". Otherwise the message
                // is stored and forwarded as an ordinary state change.
                if (sudStateHandler.callback != null && !"true".equals(SudGIP.getCfg().getAdvancedConfigMap().get("block_common_game_reload"))) {
                    GameAppProxy sudFSTAPPImpl = (GameAppProxy) sudStateHandler.callback.appImpl;
                    GameView sudUiImpl = sudFSTAPPImpl.gameView;
                    ReloadableGameView commonGameUiStateListener;
                    // Only a game view that supports reload is acted on; any other view type ends
                    // the branch with nothing done.
                    if (sudUiImpl instanceof ReloadableGameView) {
                        commonGameUiStateListener = (ReloadableGameView) sudUiImpl;
                    } else {
                        commonGameUiStateListener = null;
                    }
                    if (commonGameUiStateListener != null) {
                        // The old loading view is removed before a new one is built, so the
                        // container never holds two. Clearing loadCompleted and loadFailed lets
                        // the load-completed branch run its first-completion step again after this
                        // reload.
                        sudFSTAPPImpl.removeLoadingView();
                        sudFSTAPPImpl.loadCompleted = false;
                        sudFSTAPPImpl.loadFailed = false;
                        sudFSTAPPImpl.loadingView = new LoadingView(sudFSTAPPImpl.activity);
                        sudFSTAPPImpl.loadingRootView = sudFSTAPPImpl.loadingView.rootView;
                        sudFSTAPPImpl.loadingView.listener = sudFSTAPPImpl.loadingListener;
                        // The new root is attached and its listener wired before the stage is set,
                        // so stage 3 is shown on a connected, visible view.
                        sudFSTAPPImpl.container.addView(sudFSTAPPImpl.loadingRootView);
                        sudFSTAPPImpl.loadingView.setBigLoadingPic(sudFSTAPPImpl.loadingConfig.bigLoadingPic);
                        sudFSTAPPImpl.loadingView.setStage(3, null);
                        // The reload reuses the info and options already kept on the proxy.
                        commonGameUiStateListener.reload(sudFSTAPPImpl.reloadInfo, sudFSTAPPImpl.reloadOptions);
                        return;
                    }
                    return;
                }
                sudStateHandler.dispatchState(channel, state, key, value, callback);
                return;
            case 2:
                if (sudStateHandler.callback != null) {
                    // Each call builds a new holder and keeps it in the proxy's listenerHolders
                    // list, which is created on first use, and the registry receives it under the
                    // value string. A repeated call adds a further holder to the list.
                    EventListenerHolder listener = new EventListenerHolder(1, sudStateHandler.callback);
                    GameAppProxy sudFSTAPPImpl2 = (GameAppProxy) sudStateHandler.callback.appImpl;
                    if (sudFSTAPPImpl2.listenerHolders == null) {
                        sudFSTAPPImpl2.listenerHolders = new ArrayList();
                    }
                    sudFSTAPPImpl2.listenerHolders.add(listener);
                    ListenerRegistry.registerEventListener(value, listener);
                }
                // Success is sent even when no proxy is attached and nothing was registered.
                callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 3:
                // The trace is filed with only its start time set; addTrace does nothing when
                // owner.callback is null.
                CallTrace trace = new CallTrace();
                trace.name = "getGameViewInfo";
                trace.startTime = System.currentTimeMillis();
                SudStateHandler.addTrace(owner, trace);
                final ISudFSMMG sudFSMMG = (ISudFSMMG) owner.sudFsmmgRef.get();
                if (sudFSMMG != null) {
                    String str = SudStateHandler.TAG;
                    SudLogger.i(str, "onGetGameViewInfo");
                    LogUtils.file("SudFSMMGStateHandlerImpl", "onGetGameViewInfo");
                    // The app answers through a DispatchCallback built around the game's callback
                    // and this trace, not through the game's callback directly.
                    sudFSMMG.onGetGameViewInfo(new DispatchCallback(7, owner, callback, trace, false), value);
                    return;
                }
                return;
            case 4:
                if (sudStateHandler.callback != null) {
                    // Same registration pattern as the event listener branch, but the holder goes
                    // to the AI listener registry.
                    AiListenerHolder listener2 = new AiListenerHolder(1, sudStateHandler.callback);
                    GameAppProxy sudFSTAPPImpl3 = (GameAppProxy) sudStateHandler.callback.appImpl;
                    if (sudFSTAPPImpl3.listenerHolders == null) {
                        sudFSTAPPImpl3.listenerHolders = new ArrayList();
                    }
                    sudFSTAPPImpl3.listenerHolders.add(listener2);
                    ListenerRegistry.registerAiListener(value, listener2);
                }
                callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 5:
                // Same trace-then-forward pattern as the view info query, this time for the game
                // config request.
                CallTrace trace2 = new CallTrace();
                trace2.name = "getGameCfg";
                trace2.startTime = System.currentTimeMillis();
                SudStateHandler.addTrace(owner, trace2);
                final ISudFSMMG sudFSMMG2 = (ISudFSMMG) owner.sudFsmmgRef.get();
                if (sudFSMMG2 != null) {
                    String str2 = SudStateHandler.TAG;
                    SudLogger.i(str2, "onGetGameCfg");
                    LogUtils.file("SudFSMMGStateHandlerImpl", "onGetGameCfg");
                    sudFSMMG2.onGetGameCfg(new DispatchCallback(7, owner, callback, trace2, false), value);
                    return;
                }
                return;
            case 6:
                try {
                    // The identity reply takes the ids from the owner and app-wide values from
                    // SdkEnv. mg_id is also sent as a decimal string, and platform is always 2.
                    JSONObject result2 = new JSONObject();
                    result2.put("ret_code", 0);
                    result2.put("ret_msg", "success");
                    result2.put("user_id", sudStateHandler.userId);
                    result2.put("room_id", sudStateHandler.roomId);
                    result2.put("mg_id", sudStateHandler.mgId);
                    result2.put("mg_id_str", String.valueOf(sudStateHandler.mgId));
                    result2.put("code", sudStateHandler.code);
                    result2.put("app_id", SdkEnv.appId);
                    result2.put("platform", 2);
                    result2.put("bundle_id", SdkEnv.getBundleId());
                    result2.put("sud_sdk_trace_id", SdkEnv.traceId);
                    callback.success(result2.toString());
                    return;
                } catch (Exception e2) {
                    callback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                    return;
                }
            case 7:
                // The player session's userId and userName are overwritten from the uid and name
                // fields. optString yields an empty string for an absent field, so a payload
                // without uid clears the stored id. Malformed JSON is only printed, and the
                // session stays as it was.
                if (sudStateHandler.callback != null && (((GameAppProxy) sudStateHandler.callback.appImpl).playerSession != null)) {
                    try {
                        JSONObject playerInfo = new JSONObject(value);
                        String uid = playerInfo.optString("uid");
                        String name = playerInfo.optString("name");
                        String avatar = playerInfo.optString("avatar");
                        PlayerSession currentUser = ((GameAppProxy) sudStateHandler.callback.appImpl).playerSession;
                        currentUser.userId = uid;
                        currentUser.userName = name;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                // The original value is forwarded to the app whether or not the session update
                // succeeded.
                ISudFSMMG sudFSMMG3 = (ISudFSMMG) sudStateHandler.sudFsmmgRef.get();
                if (sudFSMMG3 != null) {
                    sudFSMMG3.onGameStateChange(callback, "mg_common_game_player_self_info", value);
                    return;
                }
                return;
            case 8:
                // The app receives the game's own callback here, so it replies to the code-expiry
                // request itself.
                final ISudFSMMG sudFSMMG4 = (ISudFSMMG) sudStateHandler.sudFsmmgRef.get();
                if (sudFSMMG4 != null) {
                    String str3 = SudStateHandler.TAG;
                    SudLogger.i(str3, "onExpireCode");
                    LogUtils.file("SudFSMMGStateHandlerImpl", "onExpireCode");
                    sudFSMMG4.onExpireCode(callback, value);
                    return;
                }
                return;
            case 9:
                // Vibrates for the payload's milliseconds field. Bad JSON, a missing field or a
                // non-numeric value reaches the catch and sends the failure reply.
                try {
                    ((Vibrator) sudStateHandler.context.getSystemService("vibrator")).vibrate(new JSONObject(value).getLong("milliseconds"));
                    callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                    return;
                } catch (Exception e4) {
                    callback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                    return;
                }
            case 10:
                // This branch only logs; no load statistics or view state change here.
                if (sudStateHandler.callback != null) {
                    LogUtils.file("ProxySudFSTAPPImpl", "onGameLoadStarted");
                    SudLogger.d(GameAppProxy.TAG, "onGameLoadStarted");
                }
                callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 11:
                if (sudStateHandler.callback != null) {
                    GameAppProxy sudFSTAPPImpl4 = (GameAppProxy) sudStateHandler.callback.appImpl;
                    // ASR work starts when the parsed switch is enabled or when a manager already
                    // exists. Once a manager is built, every later ASR message reaches it, even
                    // one that disables the switch. For example, an enabled message builds the
                    // manager, and a later disabled message is still passed to handleGameASR.
                    AsrSwitch aiuiConfig = AsrSwitch.parse(value);
                    if ((aiuiConfig != null && aiuiConfig.enabled) || sudFSTAPPImpl4.asrManager != null) {
                        if (sudFSTAPPImpl4.asrManager == null) {
                            // The manager is built lazily from the proxy's context and its user,
                            // game and room ids, and it holds the app handle only through a
                            // WeakReference.
                            InitASRParamModel model = new InitASRParamModel();
                            model.context = sudFSTAPPImpl4.context;
                            model.iSudFSTAPP = new WeakReference<>((GameAppProxy) sudStateHandler.callback.appHandle);
                            model.userId = sudFSTAPPImpl4.userId;
                            model.mgId = sudFSTAPPImpl4.mgId;
                            model.roomId = sudFSTAPPImpl4.roomId;
                            sudFSTAPPImpl4.asrManager = new AsrManager(model);
                        }
                        // When asrHandler is null the payload is not passed on, but the app is
                        // still notified below.
                        if (sudFSTAPPImpl4.asrManager.asrHandler != null) {
                            sudFSTAPPImpl4.asrManager.asrHandler.handleGameASR(value);
                        }
                    }
                }
                // The app sees every ASR message under this fixed state name, whatever the branch
                // above did.
                ISudFSMMG sudFSMMG5 = (ISudFSMMG) sudStateHandler.sudFsmmgRef.get();
                if (sudFSMMG5 != null) {
                    sudFSMMG5.onGameStateChange(callback, "mg_common_game_asr", value);
                    return;
                }
                return;
            case 12:
                try {
                    // Looks up a cached result by the payload's state field, and a missing entry
                    // answers "{}" rather than failing. For example, {"state":"x"} with nothing
                    // cached for x replies {}. A payload without state, or one that is not JSON,
                    // sends the failure reply.
                    String state2 = new JSONObject(value).getString("state");
                    String cacheResult = (String) sudStateHandler.stateCache.get(state2);
                    if (cacheResult == null) {
                        cacheResult = "{}";
                    }
                    callback.success(cacheResult);
                    return;
                } catch (Exception e5) {
                    callback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                    return;
                }
            case 13:
                if (sudStateHandler.callback != null) {
                    GameAppProxy sudFSTAPPImpl5 = (GameAppProxy) sudStateHandler.callback.appImpl;
                    LogUtils.file("ProxySudFSTAPPImpl", "onGameLoadCompleted");
                    SudLogger.d(GameAppProxy.TAG, "onGameLoadCompleted");
                    // The load, download and runtime timers are stopped before finishTimers and
                    // report, so the reported figures end at completion. When loadInfo is null,
                    // only setting its code and message is skipped.
                    LoadGameStatsManager loadGameStatsManager = sudFSTAPPImpl5.loadStats;
                    loadGameStatsManager.loadCompleted = true;
                    loadGameStatsManager.loadTimer.stop();
                    loadGameStatsManager.downloadTimer.stop();
                    loadGameStatsManager.runtimeTimer.stop();
                    loadGameStatsManager.finishTimers();
                    LoadGameInfo loadGameInfo = loadGameStatsManager.loadInfo;
                    if (loadGameInfo != null) {
                        loadGameInfo.code = 0;
                    }
                    if (loadGameInfo != null) {
                        loadGameInfo.message = "success";
                    }
                    loadGameStatsManager.report();
                    // The loading view is removed on every completion message. The stage update to
                    // 3 at 100 runs only on the first completion after a reset, guarded by
                    // loadCompleted.
                    sudFSTAPPImpl5.removeLoadingView();
                    if (!sudFSTAPPImpl5.loadCompleted) {
                        sudFSTAPPImpl5.loadCompleted = true;
                        sudFSTAPPImpl5.updateLoadingStage(3, 0, 100, false);
                    }
                }
                callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 14:
                // The app is told the game started, and success is sent whether or not an app
                // object is still referenced.
                final ISudFSMMG sudFSMMG6 = (ISudFSMMG) sudStateHandler.sudFsmmgRef.get();
                if (sudFSMMG6 != null) {
                    LogUtils.file("SudFSMMGStateHandlerImpl", "onGameStarted");
                    String str4 = SudStateHandler.TAG;
                    SudLogger.i(str4, "onGameStarted");
                    sudFSMMG6.onGameStarted();
                }
                callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            case 15:
                // This trace is filed at the start and again after the reply. addTrace skips a
                // trace already in the list, so the second call keeps the same entry, now with end
                // time and duration, and adds no new one.
                CallTrace trace3 = new CallTrace();
                trace3.name = "getSdkInfo";
                trace3.startTime = System.currentTimeMillis();
                SudStateHandler.addTrace(owner, trace3);
                try {
                    JSONObject result3 = new JSONObject();
                    result3.put("ret_code", 0);
                    result3.put("ret_msg", "success");
                    result3.put("env_type", SdkEnv.envType);
                    result3.put("language", SdkEnv.language);
                    result3.put("wordLanguage", "");
                    result3.put("asr_text_language_list", AsrManager.getTextLanguageList());
                    result3.put("asr_number_language_list", AsrManager.getNumberLanguageList());
                    result3.put("sdk_version", "1.6.8.1299");
                    result3.put("app_id", SdkEnv.appId);
                    result3.put("platform", 2);
                    result3.put("bundle_id", SdkEnv.getBundleId());
                    result3.put("sud_sdk_trace_id", SdkEnv.traceId);
                    result3.put("mg_id", sudStateHandler.mgId);
                    result3.put("mg_id_str", String.valueOf(sudStateHandler.mgId));
                    // A missing holder, config or mg_api_cfg value all fall back to an empty
                    // string before it is parsed.
                    ListenerRemover configHolder = SdkEnv.configHolder;
                    GameConfig gameConfig;
                    String mgApiCfg;
                    if (configHolder == null || (gameConfig = (GameConfig) configHolder.value) == null || (mgApiCfg = gameConfig.mgApiCfg) == null) {
                        mgApiCfg = "";
                    }
                    result3.put("mg_api_cfg", new JSONObject(mgApiCfg));
                    // dynamicConfig and appAuth start as "{}" in the owner. If either is replaced
                    // with text that is not a JSON object, parsing throws and the failure reply is
                    // sent.
                    result3.put("dynamic_config", new JSONObject(sudStateHandler.dynamicConfig));
                    result3.put("app_auth", new JSONObject(sudStateHandler.appAuth));
                    ListenerRemover configHolder2 = SdkEnv.configHolder;
                    GameConfig gameConfig2;
                    tech.sud.gip.asr.base.a_2 serverInfo;
                    // Both server URLs default to empty strings when no config or server info is
                    // present.
                    if (configHolder2 != null && (gameConfig2 = (GameConfig) configHolder2.value) != null) {
                        serverInfo = gameConfig2.serverInfo;
                    } else {
                        serverInfo = null;
                    }
                    if (serverInfo != null) {
                        result3.put("app_server_info_url", serverInfo.b);
                        result3.put("game_login_url", serverInfo.a);
                    } else {
                        result3.put("app_server_info_url", "");
                        result3.put("game_login_url", "");
                    }
                    callback.success(result3.toString());
                    trace3.endTime = System.currentTimeMillis();
                    trace3.duration = trace3.endTime - trace3.startTime;
                    SudStateHandler.addTrace(owner, trace3);
                    return;
                } catch (Exception e6) {
                    callback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                    trace3.endTime = System.currentTimeMillis();
                    trace3.duration = trace3.endTime - trace3.startTime;
                    SudStateHandler.addTrace(owner, trace3);
                    return;
                }
            case 16:
                if (sudStateHandler.callback != null) {
                    GameAppProxy sudFSTAPPImpl6 = (GameAppProxy) sudStateHandler.callback.appImpl;
                    LlmAsrState isLlmAsrOpenBean = null;
                    // An empty payload, or one lacking a boolean isOpen, leaves the LLM ASR
                    // callback untouched. isOpen true installs a fresh LlmAsrCallback on the proxy
                    // and its player session, replacing any earlier one, and false clears both.
                    if (!TextUtils.isEmpty(value)) {
                        isLlmAsrOpenBean = new LlmAsrState();
                        try {
                            isLlmAsrOpenBean.isOpen = new JSONObject(value).getBoolean("isOpen");
                        } catch (Exception e7) {
                            e7.printStackTrace();
                            isLlmAsrOpenBean = null;
                        }
                    }
                    if (isLlmAsrOpenBean != null) {
                        if (isLlmAsrOpenBean.isOpen) {
                            LlmAsrCallback llmAsrCallback = new LlmAsrCallback(sudFSTAPPImpl6);
                            sudFSTAPPImpl6.llmAsrCallback = llmAsrCallback;
                            if (sudFSTAPPImpl6.playerSession != null) {
                                sudFSTAPPImpl6.playerSession.llmAsrCallback = llmAsrCallback;
                            }
                        } else {
                            sudFSTAPPImpl6.llmAsrCallback = null;
                            if (sudFSTAPPImpl6.playerSession != null) {
                                sudFSTAPPImpl6.playerSession.llmAsrCallback = null;
                            }
                        }
                    }
                }
                // The payload is forwarded to the app under this fixed state name even when the
                // proxy update above was skipped.
                ISudFSMMG sudFSMMG7 = (ISudFSMMG) sudStateHandler.sudFsmmgRef.get();
                if (sudFSMMG7 != null) {
                    sudFSMMG7.onGameStateChange(callback, "mg_common_game_llm_asr", value);
                    return;
                }
                return;
            case 17:
                if (sudStateHandler.callback != null) {
                    GameAppProxy sudFSTAPPImpl7;
                    LoadGameStatsManager loadGameStatsManager2;
                    JSONObject loadInfo;
                    int percent;
                    // Bad JSON or a missing percent still replies success, but it skips every
                    // progress update and step record.
                    try {
                        sudFSTAPPImpl7 = (GameAppProxy) sudStateHandler.callback.appImpl;
                        loadGameStatsManager2 = sudFSTAPPImpl7.loadStats;
                        loadInfo = new JSONObject(value);
                        percent = loadInfo.getInt("percent");
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                        return;
                    }
                    // The loading view update and the statistics flags apply only while a loading
                    // view exists; the step below is recorded either way.
                    if (sudFSTAPPImpl7.loadingView != null) {
                        sudFSTAPPImpl7.loadingView.progressText.setText(percent + "/100");
                        sudFSTAPPImpl7.loadingView.baseProgress = 85;
                        sudFSTAPPImpl7.loadingView.animateProgress(15, percent, 100L, 100);
                        sudFSTAPPImpl7.percentReceived = true;
                        LogUtils.file("LoadGameStatsManager", "onGameLoadPercent");
                        loadGameStatsManager2.hasPercent = true;
                        loadGameStatsManager2.runtimeReady = true;
                        loadGameStatsManager2.stalled = false;
                        loadGameStatsManager2.updateProgressState(true);
                    }
                    // The game's percent fills the last 15 points above the 85 already reached
                    int progressPercent_15 = (int) (percent * 15L / 100L);
                    // Worked example: percent 40 gives 40*15/100 = 6, so progress is 91, and
                    // percent 100 gives 100. A negative percent such as -10 truncates to -1, is
                    // clamped to 0, and gives 85.
                    int progress_85 = (progressPercent_15 >= 0 ? progressPercent_15 : 0) + 85;
                    // A zero percent is recorded as the runtime-load step and any other value as a
                    // percent step, both with the mapped progress.
                    if (percent == 0) {
                        loadGameStatsManager2.recordStep(loadInfo, "loadGameRuntime", progress_85);
                    } else {
                        loadGameStatsManager2.recordStep(loadInfo, "loadGamePercent", progress_85);
                    }
                }
                callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                return;
            // Any type outside 0 to 17 forwards the value to the app as a game log entry and
            // replies success.
            default:
                try {
                    ISudFSMMG sudFSMMG8 = (ISudFSMMG) sudStateHandler.sudFsmmgRef.get();
                    if (sudFSMMG8 != null) {
                        sudFSMMG8.onGameLog(value);
                    }
                    callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
                    return;
                } catch (Exception e9) {
                    callback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
                    return;
                }
        }
    }
}
