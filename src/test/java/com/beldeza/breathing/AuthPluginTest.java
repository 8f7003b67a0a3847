/*
 * Tests the auth long-link Flutter plugin end to end under Robolectric. Each test calls a channel
 * method through DartSide, then checks the header store, HttpConfig, MarsClient's static state and
 * the Mars.calls log. A loopback ServerSocket gives the link a reachable address, and setUp and
 * tearDown reset the shared singletons between tests. The last test feeds failures to TaskCallback
 * directly to see which ones reach the function and the network monitor.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.app.BaseApp;
import com.tencent.mars.Mars;
import com.tencent.mars.stn.StnLogic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;
import apm.ApmListener;
import app.billing.InvokeResponse;
import app.dispatch.CallbackDispatcher;
import app.http.TaskCallback;
import app.http.TaskException;
import app.http2.HttpConfig;
import app.http2.HttpFunction;
import app.listeners.HttpFunctionListeners;
import com.google.protobuf.nano.MessageNano;
import monitor.NetworkCallInfo;
import monitor.ZTNetworkMonitor;
import app.scheduler.MarsClient;
import app.storage.HeaderStore;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** The auth long-link plugin on plugins.flutter.frog.io/frog_auth_plugin over MarsClient and the Mars stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthPluginTest {
    private static final String CH = "plugins.flutter.frog.io/frog_auth_plugin";

    private DartSide dart;
    private ServerSocket longLinkServer;

    @Before
    public void setUp() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        longLinkServer = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        HttpConfig.INSTANCE.setHost("127.0.0.1");
        HttpConfig.INSTANCE.setPorts(new int[]{longLinkServer.getLocalPort()});
        // Mars.calls is static, so it is cleared before each test.
        Mars.calls.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the link first resets MarsClient and the stored headers. The host is cleared
        // because HttpConfig.INSTANCE outlives the test.
        call("stopLongConnect");
        longLinkServer.close();
        HttpConfig.INSTANCE.setHost("");
    }

    private String call(String method, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key and value, so ("accountId", "10001") becomes {accountId=10001}.
        // An odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return String.valueOf(dart.call(CH, method, m));
    }

    private static HeaderStore store() {
        return HeaderStore.getInstance(BaseApp.getContext());
    }

    @Test
    public void startSocketLinkStoresTheTokenAndConnects() {
        assertEquals("success null", call("startSocketLink", "authToken", "token-1"));
        assertEquals("token-1", store().getString("header-token", ""));
        assertEquals("token-1", HttpConfig.getToken());
        assertTrue(MarsClient.Companion.getInitialized().get());
        assertTrue(Mars.calls.contains("StnLogic.setLonglinkSvrAddr:127.0.0.1"));
        assertTrue(MarsClient.Companion.getLongLinkConnected());
        // The two status events must arrive in this order before onLongConnected. Any other order,
        // or any extra event, fails the string comparison.
        assertEquals("[" + CH + " onLongLinkStatus {connectStatus=0, longLinkStatus=3}, "
                + CH + " onLongLinkStatus {connectStatus=1, longLinkStatus=4}, "
                + CH + " onLongConnected null]", dart.received.toString());
    }

    @Test
    public void startSocketLinkWithoutTokenStoresNothingAndLeavesMarsAlone() {
        // Without authToken the call still succeeds, but neither the store nor Mars is touched.
        assertEquals("success null", call("startSocketLink"));
        assertEquals("", store().getString("header-token", ""));
        assertFalse(MarsClient.Companion.getInitialized().get());
        assertTrue(Mars.calls.isEmpty());
    }

    @Test
    public void startSocketLinkOnALiveLinkTearsDownAndStartsAgain() {
        call("startSocketLink", "authToken", "token-1");
        // Clearing leaves only the second start's calls. Indexes 0 and 1 then show that the old
        // link is torn down before Mars.init runs.
        Mars.calls.clear();
        assertEquals("success null", call("startSocketLink", "authToken", "token-2"));
        assertEquals("token-2", store().getString("header-token", ""));
        assertEquals("StnLogic.clearTask", Mars.calls.get(0));
        assertEquals("Mars.onDestroy", Mars.calls.get(1));
        assertTrue(Mars.calls.contains("Mars.init"));
        assertTrue(MarsClient.Companion.getInitialized().get());
    }

    @Test
    public void longLoginAuthStoresTheUidAndMarksTheLinkLoggedOn() {
        call("startSocketLink", "authToken", "token-1");
        // The accountId text becomes the numeric uid 10001, and makesureAuthed then succeeds for
        // the link's host.
        assertEquals("success null", call("longLoginAuth", "accountId", "10001"));
        assertEquals(10001L, HttpConfig.getUid());
        assertTrue(MarsClient.Companion.getInstance().isLogoned());
        assertTrue(MarsClient.Companion.getInstance().makesureAuthed("127.0.0.1"));
    }

    @Test
    public void longLoginAuthWithANonNumericIdFailsAndLeavesAuthedUnset() {
        call("startSocketLink", "authToken", "token-1");
        // "abc" does not parse as a number, so the reply is an error and the uid stays 0.
        assertTrue(call("longLoginAuth", "accountId", "abc").startsWith("error"));
        assertFalse(MarsClient.Companion.getInstance().isLogoned());
        assertEquals(0L, HttpConfig.getUid());
    }

    @Test
    public void stopLongConnectClearsTheHeadersAndDestroysMars() {
        call("startSocketLink", "authToken", "token-1");
        call("longLoginAuth", "accountId", "10001");
        assertEquals("success ", call("stopLongConnect"));
        // The default "x" shows that the token is set to an empty string rather than removed,
        // since a missing key would return "x".
        assertEquals("", store().getString("header-token", "x"));
        assertEquals(0L, HttpConfig.getUid());
        assertFalse(MarsClient.Companion.getInitialized().get());
        assertFalse(MarsClient.Companion.getInstance().isLogoned());
        assertTrue(Mars.calls.contains("StnLogic.clearTask"));
        assertTrue(Mars.calls.contains("Mars.onDestroy"));
    }

    @Test
    public void statusEventsReachDartAsConnectingConnectedOrFailed() {
        call("startSocketLink", "authToken", "token-1");
        dart.received.clear();
        StnLogic.reportConnectInfo(3, 3);
        DartSide.idle();
        assertEquals("[" + CH + " onLongLinkStatus {connectStatus=0, longLinkStatus=3}]", dart.received.toString());
        assertFalse(MarsClient.Companion.getLongLinkConnected());
        dart.received.clear();
        // Reporting 5 yields status 5 followed by onLongConnectedFail. Reporting 3 yields only the
        // status and leaves the link unconnected.
        StnLogic.reportConnectInfo(5, 5);
        DartSide.idle();
        assertEquals("[" + CH + " onLongLinkStatus {connectStatus=0, longLinkStatus=5}, "
                + CH + " onLongConnectedFail null]", dart.received.toString());
    }

    @Test
    public void aFailedCallReachesTheFunctionAndTheMonitorsUnlessItsCodeIsExempt() throws Exception {
        TaskException[] seen = new TaskException[1];
        // A foreground long-link function for object "user" and func "login". onError2 keeps only
        // the last error it is given, so seen ends at 404.
        HttpFunction function = new HttpFunction(new InvokeResponse()) {
            @Override public String getObjectName() { return "user"; }
            @Override public String getFuncName() { return "login"; }
            @Override public MessageNano getRspProxy() { return new InvokeResponse(); }
            @Override public boolean isShortLink() { return false; }
            @Override public boolean isBackground() { return false; }
            @Override public void onError2(TaskException error) { seen[0] = error; }
        };
        function.setStartTime(System.currentTimeMillis());
        ApmListener monitor = new ApmListener(null);
        // The monitor and the main-looper handler are shared hooks. The finally block removes them
        // again so later tests see neither.
        HttpFunctionListeners.listeners.add(monitor);
        ZTNetworkMonitor.dispatcher.c = new Handler(Looper.getMainLooper());
        try {
            // Of these three failures, only -2 and 404 land in the failed list, in that order, so
            // the -9001 failure is the exempt one.
            new TaskCallback(function).onError(new TaskException(-9001, "cancelled"), null);
            new TaskCallback(function).onError(new TaskException(-2, "no route"), null);
            new TaskCallback(function).onError(new TaskException(404, "not found"), null);
            // Waiting up to 5 s on an empty task on the callback executor, then idling, gives the
            // queued error work time to finish before the checks.
            CallbackDispatcher.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            DartSide.idle();
            assertEquals(404, seen[0].getErrorCode());
            assertEquals(2, ZTNetworkMonitor.dispatcher.failed.size());
            NetworkCallInfo noRoute = ZTNetworkMonitor.dispatcher.failed.get(0);
            NetworkCallInfo notFound = ZTNetworkMonitor.dispatcher.failed.get(1);
            assertEquals(-2, noRoute.getErrorCode());
            assertEquals(2, noRoute.getCategory());
            assertEquals(3, notFound.getCategory());
            // The call key joins the object and func names as ".user.login". The monitor records
            // category 2 for the -2 failure and 3 for the 404 failure.
            assertEquals(".user.login", notFound.getCallKey());
            assertTrue(notFound.getFullHost());
        } finally {
            HttpFunctionListeners.listeners.remove(monitor);
            ZTNetworkMonitor.dispatcher.c = null;
            ZTNetworkMonitor.dispatcher.failed.clear();
        }
    }
}
