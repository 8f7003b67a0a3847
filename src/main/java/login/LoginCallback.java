package login;

import app.syroza.ResultData;

import com.qualara.social.api.login.callback.LoginResult;

/**
 * The outcome of a social login: a token, an error (code and message) or a cancel.
 */
public interface LoginCallback {
    void onSuccess(LoginResult loginResult);

    void onError(ResultData error);

    void onCancel();
}
