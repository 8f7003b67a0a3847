/*
 * Requests STS tokens by wrapping a protobuf request in a ZTEasyFunction whose function name comes
 * from the subclass and whose servant name is fixed. The answer is read as a GetAPMStsTokenRes for
 * every function name. A complete answer becomes a Token that is stored in the token field and
 * handed to the callback; anything else reaches onFailure.
 */
package com.qualara.lib.oss.oss.tokenretriever;

import com.google.protobuf.nano.MessageNano;
import com.lanlatec.lib.http.function.ZTEasyFunction;
import com.qualara.lib.oss.api.OssUtils;
import com.qualara.lib.oss.exception.OssException;
import com.qualara.lib.oss.token.Token;

import jalnorix.nano.UresExt$GetAPMStsTokenRes;

/**
 * Fetches an STS token for one upload from the token server (OssConfig.serverHost) over the
 * proxied protobuf call. Each subclass sends its own request message.
 */
public abstract class AbsTokenRetriever {
    public static final String SERVANT_NAME = "UresExt";

    public interface TokenCallback {
        void onSuccess(Token token);

        void onFailure(OssException exception);
    }

    /** The token of the last fetch; cleared when the storage refused it (403). */
    public Token token;

    public abstract void fetchToken(int uploadType, String suffix, boolean isPrivate, TokenCallback callback);

    public void clearToken() {
        token = null;
    }

    protected void request(MessageNano req, final String functionName, final String suffix, final TokenCallback callback) {
        new ZTEasyFunction<MessageNano, UresExt$GetAPMStsTokenRes>(req) {
            @Override
            public String getFunctionName() {
                return functionName;
            }

            @Override
            public String getServantName() {
                return SERVANT_NAME;
            }

            @Override
            public String getServiceHost() {
                // Read on each call, so a changed config applies to the next fetch.
                return OssUtils.getInstance().getConfig().getServerHost();
            }

            @Override
            public UresExt$GetAPMStsTokenRes getResProxy() {
                return new UresExt$GetAPMStsTokenRes();
            }

            @Override
            public void onSuccess(UresExt$GetAPMStsTokenRes res) {
                // Both parts are needed, since Token reads the credentials from the token and the
                // object path from the file; code -1 marks this case.
                if (res.token == null || res.file == null) {
                    callback.onFailure(new OssException(-1, functionName + ": no token in answer"));
                    return;
                }
                // Stored before the callback runs, so the callback already finds it in the field.
                token = new Token(res.token, res.file, suffix);
                callback.onSuccess(token);
            }

            @Override
            public void onFail(int code, String desc) {
                // The transport's code and text are passed on unchanged.
                callback.onFailure(new OssException(code, desc));
            }
        }.execute();
    }
}
