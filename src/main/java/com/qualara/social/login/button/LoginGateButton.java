/*
 * Button that stores a login intercept listener and a click listener in fields.
 */
package com.qualara.social.login.button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import loginlistener.LoginInterceptListener;

public class LoginGateButton extends AppCompatButton {
    public LoginInterceptListener interceptListener;

    public OnClickListener clickListener;

    protected LoginGateButton() {
        super(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    public void setLoginInterceptListener(@Nullable LoginInterceptListener loginInterceptListener) {
        interceptListener = loginInterceptListener;
    }

}
