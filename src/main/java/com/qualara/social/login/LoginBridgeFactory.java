/*
 * Maps an integer login type to a provider class name and instantiates that class by reflection as
 * a LoginApi.
 */
package com.qualara.social.login;

import androidx.annotation.Nullable;

import com.qualara.social.api.login.LoginApi;

public class LoginBridgeFactory {

    @Nullable
    public static LoginApi createLogin(int loginType) {
        String className;
        LoginApi loginInstance = null;

        switch (loginType) {
            case 2:
                className = "com.qualara.social.facebook.login.LoginFacebook";
                break;
            case 3:
                className = "com.qualara.social.twitter.login.LoginTwitter";
                break;
            case 4:
                className = "com.qualara.social.line.login.LoginLine";
                break;
            case 1:
                className = "com.qualara.social.google.login.LoginGoogle";
                break;
            case 6:
                className = "com.qualara.social.tecent.login.wx.LoginWX";
                break;
            // Unmapped types such as 0 or 5 throw here rather than return null.
            default:
                throw new IllegalStateException("Illegal login type: " + loginType);
        }

        try {
            loginInstance = (LoginApi) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginInstance;
    }

}
