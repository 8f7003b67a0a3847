/*
 * Runs the game plugin through three parts: the SudMGPPlugin method channel, the SudMGPPluginEvent
 * event channel and the SudMGPPluginView platform view. The plugin's engine is attached to a
 * Robolectric activity, so the view can show the game in that activity. A game is loaded in a
 * fixed order: initSDK, then creating view 7, then loadMG with that view id. Events reach
 * dart.received only while the event channel is listened to. The static SudGIP.games and
 * SudGIP.loaded lists are cleared before each test so earlier runs leave no games behind.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import app.channel3.SudGameView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import tech.sud.gip.core.SudGIP;

/** The Sud game plugin: channels SudMGPPlugin / SudMGPPluginEvent and the view SudMGPPluginView. */
@RunWith(RobolectricTestRunner.class)
public class SudMGPPluginTest {
    private static final String CH = "SudMGPPlugin";
    /**
     * Events are delivered only after a "listen" call on this channel, and stop after "cancel".
     */
    private static final String EV = "SudMGPPluginEvent";
    private static final long GAME = 1468180338417074177L;

    /**
     * Kept as a controller so a test can later pause, stop and destroy the activity.
     */
    private ActivityController<Activity> activity;
    private FlutterEngine engine;
    private DartSide dart;

    /**
     * Plugins are registered before the engine is attached to the activity, so the game view can
     * reach that activity.
     */
    @Before
    public void setUp() {
        SudGIP.games.clear();
        SudGIP.loaded.clear();
        activity = Robolectric.buildActivity(Activity.class).setup();
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        engine.attachToActivity(activity.get(), new FrameLayout(activity.get()));
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    /**
     * Pairs alternating keys and values; an odd count throws on the last key.
     */
    static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Plugin failures still come back as success replies whose map holds errorCode and message, so
     * this asserts the kind and returns the map.
     */
    private Map<?, ?> call(String method, Object args) {
        DartSide.Reply r = dart.call(CH, method, args);
        assertEquals("success", r.kind);
        return (Map<?, ?>) r.value;
    }

    /**
     * The view must exist before loadMG names it, and initSDK must succeed before either; the
     * config and view info JSON pass through to the game unchanged.
     */
    private SudGameView loadedGame() {
        assertEquals(0, call("initSDK", args("appId", "a", "appKey", "k")).get("errorCode"));
        SudGameView view = (SudGameView) engine.getPlatformViewsController().createView("SudMGPPluginView", 7, args());
        Map<?, ?> r = call("loadMG", args("viewId", 7, "gameId", GAME, "userId", "u1", "roomId", "r1", "code", "c1",
                "gameCfg", "{\"ui\":1}", "gameViewInfo", "{\"ret_code\":0}"));
        assertEquals(r.toString(), 0, r.get("errorCode"));
        return view;
    }

    @Test
    public void initSdkAnswersWithErrorCode() {
        // An empty appId is refused with errorCode -1 and a message.
        Map<?, ?> bad = call("initSDK", args("appId", "", "appKey", "k"));
        assertEquals(-1, bad.get("errorCode"));
        assertEquals("appId or appKey is empty", bad.get("message"));
        assertEquals(0, call("initSDK", args("appId", "a", "appKey", "k", "isTestEnv", true)).get("errorCode"));
    }

    @Test
    public void getMGListRepliesTheSdkList() {
        call("initSDK", args("appId", "a", "appKey", "k"));
        // The list is read after initSDK, and it returns exactly the games put in here.
        SudGIP.games.put(GAME, "Ludo");
        Map<?, ?> r = call("getMGList", null);
        assertEquals(0, r.get("errorCode"));
        assertEquals("{\"mg_list\":[{\"mg_id\":" + GAME + ",\"name\":\"Ludo\"}]}", r.get("dataJson"));
    }

    @Test
    public void loadMGShowsTheGameInTheViewAndAnswersItsRequests() {
        // Listening starts before the load, so the onGameStarted event is the last one recorded.
        dart.call(EV, "listen", null);
        SudGameView view = loadedGame();
        SudGIP.Game game = SudGIP.loaded.get(0);
        // The game's own view becomes child 0 of the plugin view's FrameLayout.
        FrameLayout container = (FrameLayout) view.getView();
        assertSame(game.getGameView(), container.getChildAt(0));
        assertSame(activity.get(), view.getActivity());
        // Both JSON strings given to loadMG reach the game as text.
        assertTrue(game.received.toString(), game.received.contains("viewInfo {\"ret_code\":0}"));
        assertTrue(game.received.contains("cfg {\"ui\":1}"));
        assertTrue(dart.received.toString(), dart.received.get(dart.received.size() - 1).contains("method=onGameStarted"));
        // a view id Dart never created
        assertEquals("no game view with id 8",
                call("loadMG", args("viewId", 8, "gameId", GAME, "code", "c1")).get("message"));
    }

    @Test
    public void gameAndPlayerStatesReachDartTaggedWithGameId() {
        loadedGame();
        SudGIP.Game game = SudGIP.loaded.get(0);
        // Listening starts only now, so events from the load itself are not recorded.
        dart.call(EV, "listen", null);
        Map<?, ?> r = call("notifyStateChange", args("gameId", GAME, "state", "app_common_self_in", "dataJson", "{}"));
        assertEquals(0, r.get("errorCode"));
        // The game reports a state through its listener; DartSide.idle below lets that event reach
        // Dart.
        game.fsmMG.onGameStateChange(game.handle("gameState"), "mg_common_game_state", "{\"gameState\":2}");
        DartSide.idle();
        String events = dart.received.toString();
        // Both the player state and the game state events carry the game id.
        assertTrue(events, events.contains("state=mg_common_player_in, method=onPlayerStateChange"));
        assertTrue(events, events.contains("gameId=" + GAME));
        assertTrue(events, events.contains("state=mg_common_game_state"));
        assertTrue(game.received.contains("gameState {}"));
        assertTrue(game.received.contains("playerState {}"));
        // no listener: the event is dropped, the game still gets its answer
        dart.call(EV, "cancel", null);
        int before = dart.received.size();
        game.fsmMG.onExpireCode(game.handle("expire"), "{}");
        assertEquals(before, dart.received.size());
        assertTrue(game.received.contains("expire {}"));
    }

    @Test
    public void destroyMGEndsTheGameOnce() {
        loadedGame();
        dart.call(EV, "listen", null);
        // The first destroy succeeds and sends onGameDestroyed to Dart.
        assertEquals(0, call("destroyMG", args("gameId", GAME)).get("errorCode"));
        assertTrue(dart.received.get(dart.received.size() - 1).contains("method=onGameDestroyed"));
        // A second destroy of the same game finds nothing to end, and updateCode for that game
        // fails with -1.
        assertEquals("no game " + GAME, call("destroyMG", args("gameId", GAME)).get("message"));
        assertEquals(-1, call("updateCode", args("gameId", GAME, "code", "c2")).get("errorCode"));
    }

    @Test
    public void viewDisposesItselfWhenItsActivityIsDestroyed() {
        SudGameView view = loadedGame();
        // Destroying the activity disposes the view, so getView throws a NullPointerException and
        // view 7 can no longer be found.
        activity.pause().stop().destroy();
        try {
            view.getView();
            throw new AssertionError("view not disposed");
        } catch (NullPointerException expected) {
        }
        assertEquals("no game view with id 7",
                call("loadMG", args("viewId", 7, "gameId", GAME, "code", "c1")).get("message"));
    }
}
