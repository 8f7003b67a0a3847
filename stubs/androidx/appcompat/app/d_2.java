// Stand-in for an obfuscated handler (d_2, kind 3): takes the WeChat access_token reply for the WeChat handler activity held in b and tells its login callback.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.syroza.ResultData;
import com.qualara.social.api.login.callback.LoginResult;
import com.qualara.social.tecent.login.wx.activity.WechatHandlerActivity;
import java.lang.ref.WeakReference;
import login.LoginCallback;
import org.json.JSONObject;

public class d_2 extends Handler {
    /** WeChat's login type (LoginBridgeFactory type 6). */
    private static final int PLATFORM_WECHAT = 6;

    public final int kind;
    public WeakReference b;

    public d_2(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        Object activity = b == null ? null : b.get();
        if (!(activity instanceof WechatHandlerActivity)) {
            return;
        }
        LoginCallback callback = ((WechatHandlerActivity) activity).getLoginCallback();
        if (callback == null) {
            return;
        }
        String body = (String) msg.obj;
        if (body == null) {
            callback.onError(new ResultData(-3, "Wechat access token request failed.", 1));
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            String token = json.optString("access_token", "");
            if (token.isEmpty()) {
                callback.onError(new ResultData(json.optInt("errcode", -3), json.optString("errmsg", "Wechat access token missing."), 1));
                return;
            }
            callback.onSuccess(new LoginResult(PLATFORM_WECHAT,
                    new LoginResult.AccountInfo(token, json.optString("openid", null))));
        } catch (Exception e) {
            callback.onError(new ResultData(-3, String.valueOf(e.getMessage()), 1));
        }
    }
}
