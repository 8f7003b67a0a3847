package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnetra.frog_zim_plugin.zim_plugin.record.ZIMAudioPlayer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velvidex.module.zimimpl.ZIMManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrogZimPluginTest {
    private static final String CH = "plugins.flutter.frog.io/zim_plugin";
    private DartSide dart;

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private DartSide.Reply call(String method, Object args) {
        return dart.call(CH, method, args);
    }

    @Before
    public void start() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        assertEquals("success", call("initZIM", args("appId", "1400", "env", "test", "logEnable", true)).value);
    }

    private void login(String id) {
        assertEquals("success", call("onLogin", args("id", id, "gender", 1, "name", "Me")).kind);
    }

    @Test
    public void initLoginProfileHeadersLogout() {
        login("1001");
        assertEquals(Boolean.TRUE, call("modifyThirdSelfInfo", args("name", "New", "gender", 2)).value);
        assertEquals("New", V2TIMManager.getInstance().getSelfInfo().getNickName());
        call("appendReqHeader", args("trace", "t1"));
        assertEquals("t1", ZIMManager.getInstance().getReqHeaders().get("trace"));
        assertEquals("success", call("onLogout", null).value);
        // after logout a profile edit fails and answers false; after uInit a login fails with the SDK code
        assertEquals(Boolean.FALSE, call("modifyThirdSelfInfo", args("name", "X")).value);
        call("uInit", null);
        DartSide.Reply r = call("onLogin", args("id", "1001", "gender", 1));
        assertEquals("6013", r.code);
    }

    @Test
    public void sentMessageMakesConversationAndHistoryUntilCleared() throws Exception {
        login("1002");
        DartSide.Reply sent = call("sendMessage", args("receiverId", "2002", "messageType", 1, "messageJson", "{\"text\":\"hi\"}"));
        assertEquals("1", ((Map<?, ?>) sent.value).get("errorCode"));
        DartSide.idle();
        assertTrue(dart.received.toString(), dart.received.stream().anyMatch(s -> s.contains("onSendMessageBack") && s.contains("errorCode=2")));
        String list = (String) call("getConversationList", args("nextSeq", 0, "count", 1)).value;
        assertTrue(list, list.contains("c2c_2002"));
        String history = (String) call("getC2CHistoryMessageList", args("userID", "2002", "count", 20)).value;
        assertTrue(history, history.contains("\"text\":\"hi\""));
        // an unknown type sends nothing and gets no reply
        assertNull(dart.call(CH, "sendMessage", args("receiverId", "2002", "messageType", 9, "messageJson", "{}"), 200));
        assertEquals("success", call("clearMessage", args("userId", "2002")).kind);
        assertEquals("[]", call("getC2CHistoryMessageList", args("userID", "2002", "count", 20)).value);
        assertEquals(Boolean.TRUE, call("deleteConversation", args("conversationID", "c2c_2002")).value);
        assertEquals("6004", call("getConversation", args("userId", "2002")).code);
    }

    @Test
    public void incomingMessageReachesDartAndItsImageDownloads() throws Exception {
        login("1003");
        V2TIMManager.getInstance().receiveText("3003", "hello");
        DartSide.idle();
        assertTrue(dart.received.stream().anyMatch(s -> s.contains("onRecvNewMessage") && s.contains("hello")));
        assertTrue(((String) call("getConversation", args("userId", "3003")).value).contains("c2c_3003"));

        File img = File.createTempFile("img", ".png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        call("sendMessage", args("receiverId", "3003", "messageType", 3, "messageJson", "{\"path\":\"" + img + "\"}"));
        String history = (String) call("getC2CHistoryMessageList", args("userID", "3003", "count", 1)).value;
        String msgID = history.replaceAll(".*\"msgID\":\"([^\"]+)\".*", "$1");
        File out = new File(img.getParentFile(), "dl/" + msgID + ".png");
        String info = "{\"msgID\":\"" + msgID + "\",\"msgElemType\":3,\"imageType\":1,\"wantSavedPath\":\"" + out + "\"}";
        assertEquals(out.toString(), call("downLoadMessageFile", args("downloadInfo", info)).value);
        assertEquals(3, out.length());
        String missing = "{\"msgID\":\"nope\",\"msgElemType\":3,\"wantSavedPath\":\"" + out + "\"}";
        assertEquals("-1", call("downLoadMessageFile", args("downloadInfo", missing)).code);
    }

    @Test
    public void followFansAndBlacklistFollowEachOther() {
        login("1004");
        call("addToFollowList", args("uid", "4001"));
        assertEquals(Boolean.TRUE, call("isFollow", args("uid", "4001")).value);
        assertEquals(Boolean.FALSE, call("isFriend", args("uid", "4001")).value);
        assertTrue(((String) call("getFollowList", null).value).contains("4001"));
        call("modifyFriendInfo", args("contactType", 1, "userProfile", "{\"id\":4001,\"name\":\"Alice\"}"));
        assertTrue(((String) call("searchLocalContactByKeyWords", args("keyWords", "lic", "contactType", 1, "limit", 5)).value).contains("Alice"));
        assertEquals("[]", call("searchLocalContactByKeyWords", args("keyWords", "%", "contactType", 1, "limit", 5)).value);
        assertEquals("success", call("modifyFriendAliasName", args("uid", "4001", "name", "Al")).kind);
        assertTrue(((String) call("searchSessionContactById", args("uid", "4001")).value).contains("\"aliasName\":\"Al\""));

        call("addToBlackList", args("uid", "4001"));
        assertEquals(Boolean.TRUE, call("isBlackList", args("uid", "4001")).value);
        assertEquals(Boolean.FALSE, call("isFollow", args("uid", "4001")).value);
        assertTrue(dart.received.stream().anyMatch(s -> s.contains("onFollowListDeleted [4001]")));
        assertEquals("success", call("deleteFromBlackList", args("uid", "4001")).kind);
        assertEquals("-1", call("deleteFromBlackList", args("uid", "4001")).code);
        assertEquals("-1", call("searchSessionContactById", args("uid", "4001")).code);
    }

    @Test
    public void recordsAndPlaysVoice() {
        String dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec").toString();
        // the record reply comes when the recording stops
        assertNull(dart.call(CH, "startRecord", args("recordSeconds", 60, "recordDir", dir, "recordBackground", false), 100));
        assertEquals("success", call("stopRecord", null).kind);
        DartSide.idle();
        String recordPath = ZIMAudioPlayer.getInstance().getPath();
        assertTrue(recordPath, recordPath.startsWith(dir));
        // playing a file the player cannot open ends at once, and Dart hears true
        assertEquals(Boolean.TRUE, call("startPlaySound", args("soundPath", dir + "/none.m4a")).value);
        assertEquals("success", call("stopPlay", null).kind);
    }
}
