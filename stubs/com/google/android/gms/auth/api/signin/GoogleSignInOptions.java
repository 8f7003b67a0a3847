// Stand-in for Play Services' GoogleSignInOptions (obfuscated members: k DEFAULT_SIGN_IN, l/m/n/o scopes, b scopes, c account, e/f flags, g serverClientId, h hosted domain, i extensions, j log session id, P extension map).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Play Services GoogleSignInOptions, which is Parcelable and built through its Builder,
 * this stub implements no interface, declares no CREATOR or writeToParcel and exposes its state
 * only as public fields.
 */
public class GoogleSignInOptions {
    public static final Scope l = new Scope("profile");
    public static final Scope m = new Scope("openid");
    public static final Scope n = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope o = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions k;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(m);
        k = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null, new HashMap<>(), null);
    }

    public final int a;
    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String g;
    public final String h;
    public final ArrayList<Object> i;
    public final String j;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<?, ?> extensions, String logSessionId) {
        this.a = version;
        this.b = scopes;
        this.c = account;
        this.d = idTokenRequested;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.g = serverClientId;
        this.h = hostedDomain;
        this.i = new ArrayList<>(extensions.values());
        this.j = logSessionId;
    }

    /** The extensions list as a map by position. */
    public static HashMap<Object, Object> P(List<?> extensions) {
        HashMap<Object, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int idx = 0; idx < extensions.size(); idx++) {
                map.put(idx, extensions.get(idx));
            }
        }
        return map;
    }
}
