// Stand-in for the LINE SDK login button (com.linecorp.linesdk.widget.LoginButton): d runs its click, starting the login.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class LoginButton extends Button {
    public int loginStarts;

    public LoginButton(Context context) {
        super(context);
    }

    public static void d(LoginButton button, View view) {
        button.loginStarts++;
    }
}
