/*
 * Wraps a protobuf request in a RequestPacket envelope for the HTTP body and unwraps
 * ResponsePacket replies into the subclass's response type. The envelope carries the function
 * name, the host-dot-servant object name, the serialized request and the header map. A reply with
 * ret 0 is merged into the message from getResProxy and passed to onSuccess; any other ret goes to
 * onFail with its code and desc.
 */
package com.lanlatec.lib.http.function;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.log.L;

import httpapi.ProtoFunction;
import httpapi.HttpFunction;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import protocol.RequestPacket;
import protocol.ResponsePacket;

public abstract class ZTProtoParseFunction<Req extends MessageNano, Res extends MessageNano> implements ProtoFunction<Req, Res>, HttpFunction {
    public abstract Req getReq();

    public abstract Res getResProxy();

    public abstract String getServiceHost();

    public final byte[] createReq() throws IOException {
        Req request = getReq();
        // The array is sized exactly by getSerializedSize, so serialization fills it with no spare
        // bytes.
        byte[] byteArray = new byte[request.getSerializedSize()];
        request.writeTo(CodedOutputByteBufferNano.newInstance(byteArray));
        return byteArray;
    }

    @Override
    public byte[] getBodyData() {
        RequestPacket requestPacket = new RequestPacket();
        requestPacket.func = getFunctionName();
        requestPacket.obj = String.format("%s.%s", getServiceHost(), getServantName());
        try {
            requestPacket.req = createReq();
            requestPacket.opt = getHeaders();
            byte[] byteArray = new byte[requestPacket.getSerializedSize()];
            requestPacket.writeTo(CodedOutputByteBufferNano.newInstance(byteArray));
            return byteArray;
        } catch (IOException e) {
            e.printStackTrace();
            // On a serialization failure an empty body is posted rather than the exception
            // reaching OkHttp.
            return new byte[0];
        }
    }

    @Override
    public void onParseResponse(Call call, Response response) {
        ResponseBody body = response.body();
        try {
            // A missing body, unreadable bytes or a failed parse or merge all land in the catch
            // below and report code -1 with the HTTP status.
            ResponsePacket responsePacket = ResponsePacket.parseFrom(body.bytes());
            if (responsePacket.ret == 0) {
                Res res = (Res) MessageNano.mergeFrom(getResProxy(), responsePacket.rsp);
                L.info("ZTEasyFunction", String.format("onSuccess functionName:%s, response: %s", getFunctionName(), String.valueOf(res)));
                onSuccess(res);
                return;
            }
            onFail(responsePacket.ret, responsePacket.desc);
            L.error("ZTEasyFunction", String.format("functionName:%s,errorCode:%d, message:%s", getFunctionName(), Integer.valueOf(responsePacket.ret), responsePacket.desc));
        } catch (Exception e) {
            response.close();
            onFail(-1, "请求异常(-1), ServerCode:" + response.code());
        }
    }

    @Override
    public void onParseError(Call call, IOException e) {
        L.error("ZTEasyFunction", String.format("onParseError--functionName:%s, exceptionMessage:%s", getFunctionName(), e.getMessage()));
        // Network failures use the same -1 code as parse failures, with the exception message as
        // text.
        onFail(-1, e.getMessage());
    }
}
