/*
 * Tests the pay plugin's channel in Robolectric, using a MockWebServer that answers protobuf RPC
 * packets and the static BillingClient hooks (storeListing, owned, purchaseScreen) for the store
 * side. The dispatcher records every RequestPacket in calls. GetPayBuyConf gets a two-product
 * catalogue, and any other function gets an empty ResponsePacket, or a refusal when verifyRet is
 * non-zero. setUp resets the billing state, lists gem_100 with a USD price, and puts a resumed
 * activity on the app's stack before registering plugins; tearDown clears that activity and
 * destroys the engine. A purchase test sets userPays, calls androidNativePay with pay(), and
 * checks the result map, the verify call read by verifyCall, and what remains in owned.
 */
package com.ralnetra.frog_pay_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.beldeza.breathing.DartSide;
import com.google.protobuf.nano.MessageNano;
import com.lanlatec.lib.googlepay.GooglePayClient;
import com.lanlatec.lib.http.config.ZTEasyFuncProfile;
import com.lanlatec.lib.http.function.ZTEasyFunction;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.ProductInfo;
import app.billing.ProductList;
import app.billing.PurchaseRequest;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import protocol.RequestPacket;
import protocol.ResponsePacket;
import rpc.BaseFunction;

/** Pay plugin: server catalogue, store prices, purchase with server check and consume, recovery on login. */
@RunWith(RobolectricTestRunner.class)
public class FrogPayPluginTest {
    private static final String PAY = "plugins.flutter.frog.io/pay_plugin";

    private final MockWebServer server = new MockWebServer();
    /** Calls the pay server received, in order. */
    private final List<RequestPacket> calls = Collections.synchronizedList(new ArrayList<>());
    /** What the server answers to GetGoInAppP: 0 accepts the purchase. */
    private volatile int verifyRet = 0;
    private FlutterEngine engine;
    private DartSide dart;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // Every request body is read as a RequestPacket; one that fails to parse gets
                    // a 500.
                    RequestPacket packet = RequestPacket.parseFrom(request.getBody().readByteArray());
                    calls.add(packet);
                    ResponsePacket answer = new ResponsePacket();
                    // The catalogue call answers the same two products whatever verifyRet is.
                    if (packet.func.equals("GetPayBuyConf")) {
                        ProductList list = new ProductList();
                        list.list = new ProductInfo[]{product("Gems 100", "gem_100"), product("Gems 500", "gem_500")};
                        answer.rsp = MessageNano.toByteArray(list);
                    } else if (verifyRet != 0) {
                        answer.ret = verifyRet;
                        answer.desc = "signature rejected";
                    }
                    return new MockResponse().setBody(new Buffer().write(MessageNano.toByteArray(answer)));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        ZTEasyFuncProfile profile = new ZTEasyFuncProfile();
        profile.scheme = "http";
        profile.host = "127.0.0.1";
        profile.port = server.getPort();
        ZTEasyFunction.setsProfile(profile);
        // The servant host "frog" becomes the prefix of every obj, as in "frog.pay.PayExtObj".
        BaseFunction.AppConfig.INSTANCE.setServantHost("frog");

        // These billing fields are static and outlive a test, so each test starts with an empty
        // store listing, nothing owned and no purchase screen.
        BillingClient.storeListing.clear();
        BillingClient.owned.clear();
        BillingClient.purchaseScreen = null;
        // Only gem_100 is listed, so gem_500 comes back from checkProductList without a price.
        BillingClient.storeListing.put("gem_100", new JSONObject().put("productId", "gem_100").put("type", "inapp")
                .put("title", "100 Gems (Frog)").put("name", "100 Gems").put("description", "A bag of gems")
                .put("oneTimePurchaseOfferDetails", new JSONObject().put("formattedPrice", "$0.99")
                        .put("priceAmountMicros", 990000).put("priceCurrencyCode", "USD")).toString());
        // The app's lifecycle puts the resumed activity on top; the purchase screen opens over it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.dalvenix.core.app.BaseApp.gStack.onResume(activity);

        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the top activity keeps the next test from starting with an activity left over
        // from this one.
        com.dalvenix.core.app.BaseApp.gStack.topActivityRef = null;
        engine.destroy();
        server.shutdown();
    }

    /**
     * The product name becomes localizedTitle and the Android id becomes productIdentifier in the
     * fetchProductList reply.
     */
    private static ProductInfo product(String name, String androidId) {
        ProductInfo info = new ProductInfo();
        info.productName = name;
        info.androidProductId = androidId;
        info.iosProductId = "ios." + androidId;
        return info;
    }

    /** A test-only purchase screen: the user pays, Play returns a signed purchase for the launched product. */
    private void userPays(String profileId) {
        // Instead of a screen, this returns a purchase for the first product in the launch params.
        // The account id is copied from the params, and the profile id is copied too unless one is
        // given; a different profile makes the plugin refuse the purchase before asking the
        // server.
        BillingClient.purchaseScreen = params -> {
            String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
            String json = new JSONObject().put("orderId", "GPA.3301").put("packageName", "com.beldeza.breathing")
                    .put("productId", productId).put("purchaseState", 0).put("purchaseToken", "token-" + productId)
                    .put("acknowledged", false).put("obfuscatedAccountId", params.getObfuscatedAccountId())
                    .put("obfuscatedProfileId", profileId == null ? params.getObfuscatedProfileId() : profileId).toString();
            // The second argument is the signature, which the verify request carries unchanged as
            // inappDataSignature.
            return new Purchase(json, "c2lnbmF0dXJl");
        };
    }

    /**
     * payType 2 and a non-empty accountId are both needed for a payment to start; other values get
     * no reply at all.
     */
    private static Map<String, Object> pay(String productId) {
        Map<String, Object> args = new HashMap<>();
        args.put("payType", 2);
        args.put("accountId", "10086");
        args.put("productId", productId);
        return args;
    }

    /**
     * Asserts that the call at the given index is the purchase check, then decodes its req bytes
     * into a PurchaseRequest.
     */
    private PurchaseRequest verifyCall(int index) throws Exception {
        RequestPacket packet = calls.get(index);
        assertEquals("GetGoInAppP", packet.func);
        assertEquals("frog.pay.PayExtObj", packet.obj);
        return MessageNano.mergeFrom(new PurchaseRequest(), packet.req);
    }

    private void waitFor(java.util.function.BooleanSupplier done) {
        // Polls for at most 5 s and returns nothing, so callers assert the condition again
        // afterwards.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            DartSide.idle();
            DartSide.sleep(10);
        }
    }

    @Test
    public void initAndAppleConfigReplyAsWritten() {
        DartSide.Reply init = dart.call(PAY, "initAndroidNativePay", null);
        assertEquals("success", init.kind);
        assertNull(init.value);
        // On this side appleConfig simply replies with an empty string.
        assertEquals("", dart.call(PAY, "appleConfig", null).value);
    }

    @Test
    public void fetchProductListAsksTheServerForItsCatalogue() {
        List<?> list = (List<?>) dart.call(PAY, "fetchProductList", null).value;

        assertEquals("GetPayBuyConf", calls.get(0).func);
        assertEquals("frog.pay.PayExtObj", calls.get(0).obj);
        assertEquals(2, list.size());
        Map<?, ?> first = (Map<?, ?>) list.get(0);
        assertEquals("Gems 100", first.get("localizedTitle"));
        assertEquals("gem_100", first.get("productIdentifier"));
        // Only name and id come from the server; the price stays empty until the store is asked.
        assertEquals("", first.get("formatPrice"));
        // The price is the string "0.0" while the store has not been asked.
        assertEquals("0.0", first.get("price"));
    }

    @Test
    public void fetchProductListServerErrorGivesItsCode() {
        // This test swaps in a dispatcher that refuses every request with ret 5003. The reply
        // becomes a channel error whose code is that number as a string and whose message is the
        // desc.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                ResponsePacket answer = new ResponsePacket();
                answer.ret = 5003;
                answer.desc = "pay conf closed";
                return new MockResponse().setBody(new Buffer().write(MessageNano.toByteArray(answer)));
            }
        });
        DartSide.Reply reply = dart.call(PAY, "fetchProductList", null);
        assertEquals("error", reply.kind);
        assertEquals("5003", reply.code);
        assertEquals("pay conf closed", reply.message);
    }

    @Test
    public void checkProductListGivesStorePricesInMicros() {
        // The query itself does not connect; the app connects at login.
        dart.call(PAY, "onLogin", null);
        Map<String, Object> args = new HashMap<>();
        args.put("productList", Arrays.asList("gem_100", "gem_500"));
        List<?> list = (List<?>) dart.call(PAY, "checkProductList", args).value;

        assertEquals(2, list.size());
        Map<?, ?> listed = (Map<?, ?>) list.get(0);
        assertEquals("100 Gems", listed.get("name"));
        assertEquals("100 Gems (Frog)", listed.get("title"));
        assertEquals("$0.99", listed.get("formattedPrice"));
        // Micros come back as strings, so 990000 is "990000".
        assertEquals("990000", listed.get("priceAmountMicros"));
        assertEquals("USD", listed.get("priceCurrencyCode"));
        assertEquals("inapp", listed.get("productType"));
        // A product the store has no offer for comes back without a price.
        Map<?, ?> bare = (Map<?, ?>) list.get(1);
        assertEquals("gem_500", bare.get("productId"));
        // A product with no store offer reports "0" micros.
        assertEquals("0", bare.get("priceAmountMicros"));
    }

    @Test
    public void checkProductListWithoutListIsRefusedByTheStore() {
        // Without a productList the store refuses the query, and its message reaches Dart
        // unchanged.
        DartSide.Reply reply = dart.call(PAY, "checkProductList", new HashMap<>());
        assertEquals("error", reply.kind);
        assertEquals("Product list cannot be empty.", reply.message);
    }

    @Test
    public void unpaidPurchaseFlowEndsCancelled() {
        // With no purchase screen set, the flow ends cancelled with failSence 1 and code 1, and
        // the server is never called.
        Map<?, ?> rs = (Map<?, ?>) dart.call(PAY, "androidNativePay", pay("gem_100")).value;

        assertEquals(false, rs.get("isSuccess"));
        assertEquals(1, rs.get("failSence"));
        assertEquals(1, rs.get("code"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void wrongPayTypeOrNoAccountStartsNothingAndGetsNoReply() {
        Map<String, Object> args = pay("gem_100");
        args.put("payType", 1);
        // The 300 ms wait returns null, which shows that no reply was sent rather than an error.
        assertNull(dart.call(PAY, "androidNativePay", args, 300));
        args = pay("gem_100");
        args.put("accountId", "");
        assertNull(dart.call(PAY, "androidNativePay", args, 300));
    }

    @Test
    public void paidPurchaseIsCheckedByTheServerThenConsumed() throws Exception {
        userPays(null);
        // The server check comes before the consume, so a successful result leaves nothing in
        // owned.
        Map<?, ?> rs = (Map<?, ?>) dart.call(PAY, "androidNativePay", pay("gem_100")).value;

        PurchaseRequest sent = verifyCall(0);
        // The account id "10086" from the arguments becomes the long userId in the check.
        assertEquals(10086L, sent.userId);
        assertEquals("com.beldeza.breathing", sent.packageName);
        assertEquals("c2lnbmF0dXJl", sent.buyIntent.inappDataSignature);
        assertEquals("token-gem_100", new JSONObject(sent.buyIntent.inappPurchaseData).getString("purchaseToken"));
        assertEquals(true, rs.get("isSuccess"));
        assertEquals(0, rs.get("code"));
        assertEquals("gem_100", rs.get("productId"));
        // The price "0.99" comes from 990000 micros divided by one million, and the currency comes
        // from the store listing.
        assertEquals("0.99", rs.get("price"));
        assertEquals("USD", rs.get("currency"));
        assertEquals("GPA.3301", rs.get("orderId"));
        assertTrue(BillingClient.owned.isEmpty());
    }

    @Test
    public void purchaseFromAnotherProfileIsRefusedBeforeTheServer() {
        // A profile id other than the one in the launch params gives failSence 2 and code -1, with
        // no call to the server.
        userPays("com.other.app");
        Map<?, ?> rs = (Map<?, ?>) dart.call(PAY, "androidNativePay", pay("gem_100")).value;

        assertEquals(false, rs.get("isSuccess"));
        assertEquals(2, rs.get("failSence"));
        assertEquals(-1, rs.get("code"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void noActivityOnTopFailsThePayment() {
        // Without a top activity the purchase cannot open, and the result carries code -999999 and
        // this message.
        com.dalvenix.core.app.BaseApp.gStack.topActivityRef = null;
        Map<?, ?> rs = (Map<?, ?>) dart.call(PAY, "androidNativePay", pay("gem_100")).value;

        assertEquals(false, rs.get("isSuccess"));
        assertEquals(-999999, rs.get("code"));
        assertEquals("invokeRpcPay  fail. activity is invalid !", rs.get("msg"));
    }

    @Test
    public void rejectedPurchaseStaysOwnedUntilLoginRecoversIt() throws Exception {
        userPays(null);
        // When the server refuses with 4001, the purchase is not consumed, so one entry stays in
        // owned.
        verifyRet = 4001;
        Map<?, ?> rs = (Map<?, ?>) dart.call(PAY, "androidNativePay", pay("gem_100")).value;

        assertEquals(false, rs.get("isSuccess"));
        assertEquals(4001, rs.get("code"));
        assertEquals(1, BillingClient.owned.size());

        // Buying the same product again: Play says it is owned, and the owned purchase is checked again.
        verifyRet = 0;
        // The second purchase finds gem_100 already owned and checks that owned purchase again.
        // calls.size() of 2 means two checks and no catalogue call, and the purchase is consumed
        // after this check.
        DartSide.Reply again = dart.call(PAY, "androidNativePay", pay("gem_100"));
        assertEquals(true, ((Map<?, ?>) again.value).get("isSuccess"));
        assertEquals(2, calls.size());
        assertTrue(BillingClient.owned.isEmpty());
    }

    @Test
    public void onLoginChecksAndConsumesOwnedPurchases() throws Exception {
        // An unconsumed purchase from an earlier run, with the same account id the tests pay with.
        BillingClient.owned.add(new Purchase(new JSONObject().put("orderId", "GPA.77").put("packageName", "com.beldeza.breathing")
                .put("productId", "gem_500").put("purchaseToken", "token-77").put("obfuscatedAccountId", "10086")
                .put("obfuscatedProfileId", "com.example.app").toString(), "c2ln"));

        // onLogin replies "" at once, and the check and consume happen afterwards, so waitFor
        // polls until owned is empty.
        assertEquals("", dart.call(PAY, "onLogin", null).value);
        waitFor(() -> BillingClient.owned.isEmpty());

        assertEquals("token-77", new JSONObject(verifyCall(0).buyIntent.inappPurchaseData).getString("purchaseToken"));
        assertTrue(BillingClient.owned.isEmpty());
    }
}
