// Stand-in for the Facebook SDK's LoginButton properties (renamed config.LoginConfig): permissions, their type, login behaviour and auth type.
package config;

import com.facebook.login.e0_2;

import java.util.List;

public final class LoginConfig {
    public enum LoginType {
        READ,
        PUBLISH
    }

    public List<String> permissions;
    public LoginType loginType;
    public e0_2 loginBehavior;
    public String authType;
}
