/*
 * Drives the zim plugin under Robolectric from a simulated Dart side, against a local
 * FriendServer, and checks replies, the callbacks Dart receives and the state left in the SDK
 * singletons. Before each test, start() builds a Flutter engine, registers the generated plugins,
 * points the aircraft plugin's short link at the FriendServer's HTTP port and initialises ZIM;
 * stop() shuts the server down afterwards. Most tests call login() first, which waits for the
 * contact sync to finish before the test touches contacts or messages. Asynchronous results are
 * awaited by polling the strings the Dart side has received, through waitFor and received.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnetra.frog_zim_plugin.zim_plugin.record.ZIMAudioPlayer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velvidex.module.zimapi.bean.ZIMContactOnlineInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimimpl.ZIMManager;
import com.google.protobuf.nano.MessageNano;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import longlink.LongLinkManager;
import n.ContactOnlineListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pb.nano.FriendExt$Friender;

@RunWith(RobolectricTestRunner.class)
public class FrogZimPluginTest {
    private static final String CH = "plugins.flutter.frog.io/zim_plugin";
    private DartSide dart;
    private FriendServer server;

    /**
     * Builds an argument map from alternating keys and values, so args("a", 1, "b", 2) gives {a=1,
     * b=2}. Keys must be strings. An odd count fails with ArrayIndexOutOfBoundsException when the
     * last key's value is read at kv.length.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Sends a method to the zim plugin and returns the Dart side's reply, whose value, kind or
     * code the tests assert on.
     */
    private DartSide.Reply call(String method, Object args) {
        return dart.call(CH, method, args);
    }

    /**
     * Polls the condition for up to 20 seconds, running queued work through DartSide.idle and
     * pausing 20 ms between checks. The assignment inside the loop test keeps the last evaluated
     * result, so a timeout fails the assertion, and its message lists everything Dart has
     * received.
     */
    private void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            DartSide.idle();
            DartSide.sleep(20);
        }
        assertTrue(dart.received.toString(), ok);
    }

    /**
     * Returns true if any received message contains the fragment. The scan holds the received
     * list's own monitor while it streams over it.
     */
    private boolean received(String part) {
        synchronized (dart.received) {
            return dart.received.stream().anyMatch(s -> s.contains(part));
        }
    }

    @Before
    public void start() throws Exception {
        // The server is created first because setupConfig below is given its HTTP port.
        server = new FriendServer();
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        assertEquals(true, dart.call("plugins.flutter.frog.io/aircraft_plugin", "setupConfig",
                args("appId", "1001", "shortLinkHost", "127.0.0.1", "shortLinkPort", server.http.getPort(), "openShortTls", false)).value);
        assertEquals("success", call("initZIM", args("appId", "1400", "env", "test", "logEnable", true)).value);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Logs in and waits until the contacts are synced from the friend server. */
    private void login(String id) {
        // Only the reply kind is checked here. Waiting for onLoadFinish makes the contact sync
        // finish before the caller's own assertions run.
        assertEquals("success", call("onLogin", args("id", id, "gender", 1, "name", "Me")).kind);
        waitFor(() -> received("onLoadFinish"));
    }

    @Test
    public void loginFetchesUserSigWithHeadersThenProfileAndLogout() {
        // The header is appended before login so it is carried on the first server request, the
        // userSig fetch checked below.
        call("appendReqHeader", args("trace", "t1"));
        login("1001");
        assertEquals("t1", server.requests.get(0).opt.get("trace"));
        assertEquals("userSig", server.requests.get(0).func);
        // The IM SDK singleton records its calls as strings, and login must have passed the same
        // id.
        assertTrue(V2TIMManager.getInstance().calls.contains("login 1001"));
        assertEquals(Boolean.TRUE, call("modifyThirdSelfInfo", args("name", "New", "gender", 2)).value);
        assertEquals("New", V2TIMManager.getInstance().getSelfInfo().getNickName());
        assertEquals("success", call("onLogout", null).value);
        // after logout a profile edit answers false; after uInit the login is retried, then fails with the SDK code
        assertEquals(Boolean.FALSE, call("modifyThirdSelfInfo", args("name", "X")).value);
        call("uInit", null);
        assertEquals("6013", call("onLogin", args("id", "1001", "gender", 1)).code);
    }

    @Test
    public void sentMessageMakesConversationAndHistoryUntilTheServerClearsIt() {
        login("1002");
        // The immediate reply carries errorCode "1", and the later onSendMessageBack carries
        // errorCode=2; the test waits for the second.
        DartSide.Reply sent = call("sendMessage", args("receiverId", "2002", "messageType", 1, "messageJson", "{\"text\":\"hi\"}"));
        assertEquals("1", ((Map<?, ?>) sent.value).get("errorCode"));
        waitFor(() -> received("onSendMessageBack") && received("errorCode=2"));
        // This asks for one conversation starting at sequence 0. The conversation ID is c2c_
        // followed by the receiver's id.
        String list = (String) call("getConversationList", args("nextSeq", 0, "count", 1)).value;
        assertTrue(list, list.contains("c2c_2002"));
        String history = (String) call("getC2CHistoryMessageList", args("userID", "2002", "count", 20)).value;
        assertTrue(history, history.contains("\"text\":\"hi\""));
        // an unknown type sends nothing and gets no reply
        assertNull(dart.call(CH, "sendMessage", args("receiverId", "2002", "messageType", 9, "messageJson", "{}"), 200));
        // the server clears the messages and marks the thread: history stops at the mark
        assertEquals("success", call("clearMessage", args("userId", "2002")).kind);
        // server.funcs() lists the functions the server was asked for, which proves the clear
        // reached it.
        assertTrue(server.funcs().contains("ClearPmMsgList"));
        assertEquals("[]", call("getC2CHistoryMessageList", args("userID", "2002", "count", 20)).value);
        assertEquals(Boolean.TRUE, call("deleteConversation", args("conversationID", "c2c_2002")).value);
        // Once the conversation is deleted, looking it up fails with code 6004.
        assertEquals("6004", call("getConversation", args("userId", "2002")).code);
    }

    @Test
    public void incomingMessageReachesDartAndItsImageDownloads() throws Exception {
        login("1003");
        // Injects an incoming text from 3003 through the IM SDK singleton. The plugin must forward
        // it to Dart as onRecvNewMessage.
        V2TIMManager.getInstance().receiveText("3003", "hello");
        waitFor(() -> received("onRecvNewMessage") && received("hello"));
        assertTrue(((String) call("getConversation", args("userId", "3003")).value).contains("c2c_3003"));

        // A three-byte temp file is the image to send, and its length is checked again after the
        // download.
        File img = File.createTempFile("img", ".png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        call("sendMessage", args("receiverId", "3003", "messageType", 3, "messageJson", "{\"path\":\"" + img + "\"}"));
        String history = (String) call("getC2CHistoryMessageList", args("userID", "3003", "count", 1)).value;
        // The greedy .* keeps the last msgID in the JSON. Because count is 1, that is the image
        // just sent.
        String msgID = history.replaceAll(".*\"msgID\":\"([^\"]+)\".*", "$1");
        File out = new File(img.getParentFile(), "dl/" + msgID + ".png");
        // The request names the message, element type 3 as sent, image type 1 and the target path.
        // The reply must echo that path, and the file must hold the three bytes.
        String info = "{\"msgID\":\"" + msgID + "\",\"msgElemType\":3,\"imageType\":1,\"wantSavedPath\":\"" + out + "\"}";
        assertEquals(out.toString(), call("downLoadMessageFile", args("downloadInfo", info)).value);
        assertEquals(3, out.length());
        // An unknown msgID makes the download fail with code -1.
        String missing = "{\"msgID\":\"nope\",\"msgElemType\":3,\"wantSavedPath\":\"" + out + "\"}";
        assertEquals("-1", call("downLoadMessageFile", args("downloadInfo", missing)).code);
    }

    @Test
    public void contactsSyncAtLoginAndFollowingAFanMakesAFriend() {
        // Contacts are seeded before login so the sync loads them. With type 5, Bob ends up among
        // the fans, and with type 2, Carol is a friend.
        server.contact(4002, 5, "Bob");
        server.contact(4003, 2, "Carol");
        login("1004");
        assertTrue(received("onFansListAdded"));
        assertTrue(((String) call("getFansList", null).value).contains("Bob"));
        assertEquals(Boolean.TRUE, call("isFriend", args("uid", "4003")).value);
        // the contact digest matched the server's, so no second full download
        assertEquals(1, server.funcs().stream().filter("ContactList"::equals).count());

        // Following a fan makes a friend: the uid leaves the fans list, and Dart is told through
        // onFansListDeleted.
        assertEquals("success", call("addToFollowList", args("uid", "4002")).kind);
        assertEquals(Boolean.TRUE, call("isFriend", args("uid", "4002")).value);
        assertEquals(Boolean.FALSE, call("isFans", args("uid", "4002")).value);
        assertTrue(received("onFansListDeleted [4002]"));
        // Unfollowing turns the uid back into a fan.
        assertEquals("success", call("deleteFromFollowList", args("uid", "4002")).kind);
        assertEquals(Boolean.TRUE, call("isFans", args("uid", "4002")).value);
    }

    @Test
    public void blacklistAliasInfoAndLocalSearch() {
        login("1005");
        call("addToFollowList", args("uid", "4001"));
        assertEquals(Boolean.TRUE, call("isFollow", args("uid", "4001")).value);
        assertTrue(((String) call("getFollowList", null).value).contains("4001"));
        // Stores the name Alice, so the contact-type-3 search for "lic" finds it by substring.
        call("modifyFriendInfo", args("contactType", 1, "userProfile", "{\"id\":4001,\"name\":\"Alice\",\"friendType\":1}"));
        assertTrue(((String) call("searchLocalContactByKeyWords", args("keyWords", "lic", "contactType", 3, "limit", 5)).value).contains("Alice"));
        // A keyword containing a quote finds nothing and still answers an empty JSON array.
        assertEquals("[]", call("searchLocalContactByKeyWords", args("keyWords", "zz'", "contactType", 1, "limit", 5)).value);
        assertEquals("success", call("modifyFriendAliasName", args("uid", "4001", "name", "Al")).kind);
        // The alias is polled for rather than read once, so the test tolerates it showing up after
        // the success reply.
        waitFor(() -> String.valueOf(call("searchSessionContactById", args("uid", "4001")).value).contains("\"aliasName\":\"Al\""));

        // Blacklisting 4001 also drops the follow, which Dart hears as onFollowListDeleted.
        call("addToBlackList", args("uid", "4001"));
        assertEquals(Boolean.TRUE, call("isBlackList", args("uid", "4001")).value);
        assertEquals(Boolean.FALSE, call("isFollow", args("uid", "4001")).value);
        assertTrue(received("onFollowListDeleted [4001]"));
        assertTrue(((String) call("getBlackList", null).value).contains("4001"));
        assertEquals("success", call("deleteFromBlackList", args("uid", "4001")).kind);
        // the server refuses a second removal
        assertEquals("1001", call("deleteFromBlackList", args("uid", "4001")).code);
        // After leaving the blacklist, 4001 is no longer a session contact, and the lookup fails
        // with -1.
        assertEquals("-1", call("searchSessionContactById", args("uid", "4001")).code);
    }

    @Test
    public void batchFollowAndOnlineContactsGoThroughTheServer() {
        // Dan is seeded with an online entry in room 77, which the online query must report below.
        server.contact(4010, 2, "Dan");
        server.online(4010, 77);
        login("1006");
        // optType 1 follows both ids, and the test waits until the second one shows as followed.
        assertEquals("success", call("batchOpTFriendShip", args("ids", new long[]{4011, 4012}, "optType", 1)).kind);
        waitFor(() -> Boolean.TRUE.equals(call("isFollow", args("uid", "4012")).value));
        assertTrue(received("onFollowListAdded"));

        List<ZIMContactOnlineInfo> online = new ArrayList<>();
        // A dynamic proxy implements the listener. equals and hashCode work by identity so the
        // controller can store and find it. Only onContactOnlineUpdate collects its second
        // argument, and every other method returns null.
        ContactOnlineListener listener = (ContactOnlineListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ContactOnlineListener.class}, (p, m, a) -> {
                    if (m.getName().equals("equals")) return p == a[0];
                    if (m.getName().equals("hashCode")) return System.identityHashCode(p);
                    if (m.getName().equals("onContactOnlineUpdate")) online.addAll((List<ZIMContactOnlineInfo>) a[1]);
                    return null;
                });
        // The listener is registered before the query so the update the query triggers is caught.
        ZIMManager.getInstance().getBaseMgr().friendShipCtrl.addListener(listener);
        assertEquals("success", call("queryContactOnlineList", args("contactType", 2)).kind);
        waitFor(() -> !online.isEmpty());
        assertEquals(4010, online.get(0).playerId);
        assertEquals(77, online.get(0).roomId);
    }

    @Test
    public void friendPushesNewerThanTheSyncReachDartStaleOnesAreDropped() {
        server.contact(4030, 5, "Old");
        login("1007");
        // A created time of 1 predates the login sync, so this fan must not appear.
        FriendExt$Friender stale = new FriendExt$Friender();
        stale.id = 4031;
        stale.type = 5;
        stale.created = 1;
        FriendExt$Friender fresh = new FriendExt$Friender();
        fresh.id = 4032;
        fresh.type = 5;
        fresh.name = "New";
        // Stamped with the current time, so this push is newer than the sync that login finished.
        fresh.created = System.currentTimeMillis();
        // Both pushes go through the long link manager as serialized protobuf bodies, stale first.
        // The test waits only for the fresh one and then checks that the stale one is absent.
        LongLinkManager.holder.INSTANCE.getManager().push(200106, 0, MessageNano.toByteArray(stale), new HashMap<>());
        LongLinkManager.holder.INSTANCE.getManager().push(200106, 0, MessageNano.toByteArray(fresh), new HashMap<>());
        waitFor(() -> Boolean.TRUE.equals(call("isFans", args("uid", "4032")).value));
        assertTrue(received("\"id\":4032"));
        assertEquals(Boolean.FALSE, call("isFans", args("uid", "4031")).value);
    }

    @Test
    public void recordsAndPlaysVoice() {
        // Recordings go to a rec folder under the app cache directory, and the recorder's path
        // must start with it.
        String dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec").toString();
        // the record reply comes when the recording stops
        assertNull(dart.call(CH, "startRecord", args("recordSeconds", 60, "recordDir", dir, "recordBackground", false), 100));
        assertEquals("success", call("stopRecord", null).kind);
        // Idling runs the queued work after stop, so the player's path is set before it is read.
        DartSide.idle();
        String recordPath = ZIMAudioPlayer.getInstance().getPath();
        assertTrue(recordPath, recordPath.startsWith(dir));
        // playing a file the player cannot open ends at once, and Dart hears true
        assertEquals(Boolean.TRUE, call("startPlaySound", args("soundPath", dir + "/none.m4a")).value);
        assertEquals("success", call("stopPlay", null).kind);
    }
}
