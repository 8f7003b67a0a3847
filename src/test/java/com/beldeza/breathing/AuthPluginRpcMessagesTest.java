/*
 * Round-trips the nano-protobuf messages through MessageNano.toByteArray and mergeFrom. It checks
 * that each set field and the opt header map come back unchanged, that messages left at their
 * defaults encode to zero bytes, and that a map never set reads back as null rather than as an
 * empty map.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.billing.CommandMessage;
import app.billing.InvokeRequest;
import app.billing.InvokeResponse;

/** The long link's RPC envelope (InvokeRequest/InvokeResponse) and server push (CommandMessage) on the wire. */
@RunWith(RobolectricTestRunner.class)
public class AuthPluginRpcMessagesTest {

    @Test
    public void requestAndReplyKeepEveryFieldAndHeaderThroughTheWire() throws Exception {
        InvokeRequest request = new InvokeRequest();
        request.obj = "frog.UserObj";
        request.func = "Echo";
        request.req = new byte[]{1, 2, 3};
        Map<String, String> opt = new HashMap<>();
        opt.put("X-Token", "token-1");
        opt.put("uid", "10001");
        request.opt = opt;
        // mergeFrom fills the fresh instance from the bytes. Comparing against the original map
        // checks that both header entries survive.
        InvokeRequest read = MessageNano.mergeFrom(new InvokeRequest(), MessageNano.toByteArray(request));
        assertEquals("frog.UserObj", read.obj);
        assertEquals("Echo", read.func);
        assertArrayEquals(new byte[]{1, 2, 3}, read.req);
        assertEquals(opt, read.opt);

        InvokeResponse response = new InvokeResponse();
        // A negative ret checks that a signed value survives encoding.
        response.ret = -3;
        response.desc = "no such func";
        response.rsp = new byte[]{9};
        InvokeResponse reply = MessageNano.mergeFrom(new InvokeResponse(), MessageNano.toByteArray(response));
        assertEquals(-3, reply.ret);
        assertEquals("no such func", reply.desc);
        assertArrayEquals(new byte[]{9}, reply.rsp);
        // No opt was set on the response, so the decoded field stays null instead of becoming an
        // empty map.
        assertNull(reply.opt);
    }

    @Test
    public void defaultsAreLeftOutAndAPushWithoutOptionsReadsBackWithNone() throws Exception {
        // Fields at their default values are not written, so an untouched request or response is
        // empty on the wire.
        assertEquals(0, MessageNano.toByteArray(new InvokeRequest()).length);
        assertEquals(0, MessageNano.toByteArray(new InvokeResponse()).length);
        CommandMessage push = new CommandMessage();
        push.cmdId = 7;
        push.body = new byte[]{4, 5};
        CommandMessage read = MessageNano.mergeFrom(new CommandMessage(), MessageNano.toByteArray(push));
        assertEquals(7, read.cmdId);
        assertArrayEquals(new byte[]{4, 5}, read.body);
        assertNull(read.opt);
    }
}
