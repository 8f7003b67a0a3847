// Stand-in for the obfuscated merged network callback io.sentry.android.core.internal.util.a_2; kind 1 is the app's default-network callback feeding NetworkUtil.
package io.sentry.android.core.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.network2.NetworkState;
import app.network2.NetworkUtil;

/**
 * Only kind 1 passes capability changes, and losses as NetworkState(false, "none"), to
 * NetworkUtil; other kinds do nothing.
 */
public class a_2 extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Context context;

    public a_2(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        if (kind == 1) {
            NetworkUtil.onNetworkChanged(NetworkUtil.stateFromCapabilities(capabilities));
        }
    }

    @Override
    public void onLost(Network network) {
        if (kind == 1) {
            NetworkUtil.onNetworkChanged(new NetworkState(false, "none"));
        }
    }
}
