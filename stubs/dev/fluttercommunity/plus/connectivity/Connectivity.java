// Stand-in for connectivity_plus' Connectivity (shrunk field b_3: the ConnectivityManager).
package dev.fluttercommunity.plus.connectivity;

import android.net.ConnectivityManager;

public class Connectivity {
    public final Object b_3;

    public Connectivity(ConnectivityManager manager) {
        this.b_3 = manager;
    }
}
