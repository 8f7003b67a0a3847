package app.ui;

import app.analytics.LoginCallback;
import app.analytics.LoginException;
import app.social.ShareListener;

import shareapi.ShareError;

/**
 * Holds the object a font callback reports to. Kind 25: the Facebook share dialog's callback,
 * which tells the share listener the outcome for platform 1 (Facebook).
 */
public class StatDispatcher implements LoginCallback {
    public Object target;
    public final int kind;
    public final ShareListener listener;

    public StatDispatcher() {
        this(0, null);
    }

    public StatDispatcher(int kind, ShareListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 25 && listener != null) {
            listener.onSuccess(1);
        }
    }

    @Override
    public void onError(LoginException e) {
        if (kind == 25 && listener != null) {
            listener.onError(1, new ShareError(-1, e.getMessage()));
        }
    }

    @Override
    public void onCancel() {
        if (kind == 25 && listener != null) {
            listener.onCancel(1);
        }
    }
}
