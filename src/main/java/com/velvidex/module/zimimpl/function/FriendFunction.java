/*
 * Declares the friend-service remote calls as typed request/response pairs. Each nested class
 * binds one nano protobuf request type to its response type and to a function name. The shared
 * base fixes the servant name, turns off short-link support and merges app-level headers into
 * every call. A caller builds the request message, wraps it in one of these classes, overrides the
 * inherited result hooks and calls execute(), as the message controller does with ClearPmMsgList.
 * getRspProxy supplies a new, empty response object of the matching type on each call.
 */
package com.velvidex.module.zimimpl.function;

import com.google.protobuf.nano.MessageNano;
import com.velvidex.module.zimimpl.ZIMManager;

import java.util.HashMap;
import java.util.Map;

import rpc.BaseFunction;

import pb.nano.FriendExt$ClearPmMsgListReq;
import pb.nano.FriendExt$ClearPmMsgListRes;
import pb.nano.FriendExt$ContactListMD5Req;
import pb.nano.FriendExt$ContactListMD5Res;
import pb.nano.FriendExt$ContactListReq;
import pb.nano.FriendExt$ContactListRes;
import pb.nano.FriendExt$ContactOnlineListReq;
import pb.nano.FriendExt$ContactOnlineListRes;
import pb.nano.FriendExt$FriendAliasReq;
import pb.nano.FriendExt$FriendBatchOperReq;
import pb.nano.FriendExt$FriendBatchOperRes;
import pb.nano.FriendExt$FriendCommonRes;
import pb.nano.FriendExt$FriendOperReq;
import pb.nano.FriendExt$FriendOperRes;
import pb.nano.FriendExt$UserSigReq;
import pb.nano.FriendExt$UserSigRes;

/**
 * Req and Rsp are both bounded by MessageNano; a subclass only has to supply the response
 * prototype and the function name, since everything else comes from here or from BaseFunction.
 */
public abstract class FriendFunction<Req extends MessageNano, Rsp extends MessageNano>
        extends BaseFunction<Req, Rsp> {

    public FriendFunction(Req req) {
        super(req);
    }

    @Override
    public String getServantName() {
        // Every subclass inherits this one servant name, so the calls declared in this file differ
        // from one another only by what getFuncName returns.
        return "friend.FriendExtObj";
    }

    @Override
    public boolean shortLinkSupport() {
        return false;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Starts from the base headers and then copies the SDK config headers over them, so an app
        // header with the same key replaces the base value; a null map from the config leaves the
        // base headers as they were.
        HashMap<String, String> headers = super.getHeaders();
        Map<String, String> appHeaders = ZIMManager.getInstance().getSdkConfig().getHeaders();
        if (null != appHeaders) {
            for (Map.Entry<String,String> entry : appHeaders.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
        return headers;
    }

    /**
     * Example of the pattern: ContactListReq goes out under the name "ContactList" and the reply
     * type is ContactListRes, created fresh by getRspProxy.
     */
    public static class ContactList
            extends FriendFunction<FriendExt$ContactListReq, FriendExt$ContactListRes> {
        @Override
        public FriendExt$ContactListRes getRspProxy() {
            return new FriendExt$ContactListRes();
        }

        @Override
        public String getFuncName() {
            return "ContactList";
        }

        public ContactList(FriendExt$ContactListReq req) {
            super(req);
        }
    }

    public static class ContactOnlineList
            extends FriendFunction<FriendExt$ContactOnlineListReq, FriendExt$ContactOnlineListRes> {
        @Override
        public FriendExt$ContactOnlineListRes getRspProxy() {
            return new FriendExt$ContactOnlineListRes();
        }

        @Override
        public String getFuncName() {
            return "ContactOnlineList";
        }

        public ContactOnlineList(FriendExt$ContactOnlineListReq req) {
            super(req);
        }
    }

    public static class ContactListMD5
            extends FriendFunction<FriendExt$ContactListMD5Req, FriendExt$ContactListMD5Res> {
        @Override
        public FriendExt$ContactListMD5Res getRspProxy() {
            return new FriendExt$ContactListMD5Res();
        }

        @Override
        public String getFuncName() {
            return "ContactListMD5";
        }

        public ContactListMD5(FriendExt$ContactListMD5Req req) {
            super(req);
        }
    }

    public static class ClearPmMsgList
            extends FriendFunction<FriendExt$ClearPmMsgListReq, FriendExt$ClearPmMsgListRes> {
        @Override
        public FriendExt$ClearPmMsgListRes getRspProxy() {
            return new FriendExt$ClearPmMsgListRes();
        }

        @Override
        public String getFuncName() {
            return "ClearPmMsgList";
        }

        public ClearPmMsgList(FriendExt$ClearPmMsgListReq req) {
            super(req);
        }
    }

    /**
     * Unlike the other calls, this one pairs its request with the shared FriendCommonRes instead
     * of a response type of its own.
     */
    public static class FriendAlias extends FriendFunction<FriendExt$FriendAliasReq, FriendExt$FriendCommonRes> {
        @Override
        public FriendExt$FriendCommonRes getRspProxy() {
            return new FriendExt$FriendCommonRes();
        }

        @Override
        public String getFuncName() {
            // This name starts lowercase while the class name does not, as do "userSig" and
            // "friendOper"; the string is returned exactly as written, so renaming the class
            // leaves it unchanged.
            return "friendAlias";
        }

        public FriendAlias(FriendExt$FriendAliasReq req) {
            super(req);
        }
    }

    public static class UserSig
            extends FriendFunction<FriendExt$UserSigReq, FriendExt$UserSigRes> {
        @Override
        public FriendExt$UserSigRes getRspProxy() {
            return new FriendExt$UserSigRes();
        }

        @Override
        public String getFuncName() {
            return "userSig";
        }

        public UserSig(FriendExt$UserSigReq req) {
            super(req);
        }
    }

    public static class FriendBatchOper
            extends FriendFunction<FriendExt$FriendBatchOperReq, FriendExt$FriendBatchOperRes> {
        @Override
        public FriendExt$FriendBatchOperRes getRspProxy() {
            return new FriendExt$FriendBatchOperRes();
        }

        @Override
        public String getFuncName() {
            return "FriendBatchOper";
        }

        public FriendBatchOper(FriendExt$FriendBatchOperReq req) {
            super(req);
        }
    }

    public static class FriendOper
            extends FriendFunction<FriendExt$FriendOperReq, FriendExt$FriendOperRes> {
        @Override
        public FriendExt$FriendOperRes getRspProxy() {
            return new FriendExt$FriendOperRes();
        }

        @Override
        public String getFuncName() {
            return "friendOper";
        }

        public FriendOper(FriendExt$FriendOperReq req) {
            super(req);
        }
    }

}
