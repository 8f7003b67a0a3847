/*
 * Tracks device connectivity in two tiers. getNetworkState reads the active network through
 * stateFromCapabilities, and falls back to the legacy NetworkInfo type and subtype only if that
 * throws. onNetworkChanged publishes every reported state at once via updatePublishedState, which
 * calls CoreUtils.send when the published values change. BaseEvent.onNetworkChangeEvent fires only
 * when currentState really changes, and a drop from connected to disconnected is held back for 5
 * seconds.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mars.BaseEvent;

import com.dalvenix.core.log.L;

import com.dalvenix.core.CoreUtils;

public abstract class NetworkUtil {
    /**
     * Delayed disconnect checks are posted here, so they run on the main thread whichever thread
     * reported the change.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards pendingTask and currentState across onNetworkChanged and the delayed task it posts.
     */
    public static final Object lock = new Object();
    /**
     * Published tier: overwritten on every report by updatePublishedState, without the delay that
     * applies to currentState.
     */
    public static volatile boolean available = false;
    public static volatile boolean vpn = false;
    public static volatile String networkType = "unknown";
    /**
     * Last state announced through BaseEvent.onNetworkChangeEvent; it is assigned only where that
     * event fires.
     */
    public static volatile NetworkState currentState = new NetworkState(false, "none");
    public static volatile String proxyHost;
    public static volatile Runnable pendingTask;
    
    public static NetworkState getNetworkState(Context context) {
        String type = "none";
        boolean connected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
        if (connMgr == null) {
            return new NetworkState(false, "none");
        }
        
        // 使用新版 NetworkCapabilities 判断当前网络状态
        
        try {
            Network network = connMgr.getActiveNetwork();
            // 当前网络
            NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(network);
            L.info("NetworkUtil", "getCurrentNetworkAction:" + ", networkCapabilities=" + capabilities + " network = " + network);
            // Null capabilities, as with no active network, return (false, "none") here, so the
            // legacy path below runs only when this block throws; this path labels networks "wifi"
            // or "mobile", while the legacy one yields generation labels.
            NetworkState stata = stateFromCapabilities(capabilities);
            return stata;
        } catch (Exception e) {
        }
        
        // 采用旧接口判断当前网络
        
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isAvailable()
                    && networkInfo.isConnected()) {
                connected = true;
            }
        }
        if (connected && networkInfo != null
                && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            // Legacy type 1 maps to wifi and type 0 to a mobile generation; any other type stays
            // connected but is labelled "unknown".
            if (1 == networkInfo.getType()) {
                type = "wifi";
            } else if (networkInfo.getType() == 0) {
                int mobileType = networkInfo.getSubtype();
                // Subtype codes outside these lists fall back to the subtype name, so a WCDMA or
                // CDMA2000 name still reads as 3G.
                type = switch (mobileType) {
                    case 13, 18, 19 -> "4G";
                    case 20 -> "5G";
                    case 1, 2, 4, 7, 11, 16 -> "2G";
                    case 3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G";
                    default -> {
                        String subTypeName = networkInfo.getSubtypeName();
                        if (subTypeName.equalsIgnoreCase("WCDMA")
                                || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            yield "3G";
                        } else {
                            yield "unknown";
                        }
                    }
                };
            } else {
                type = "unknown";
            }
        }

        return new NetworkState(connected, type);
    }
    
    public static NetworkState stateFromCapabilities(NetworkCapabilities capabilities) {
        // Assigned before connected is worked out, so vpn is refreshed even when the network is
        // judged unusable.
        vpn = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        // Requires both internet and validated capabilities over wifi, wifi-aware or cellular; a
        // validated network on another transport alone counts as disconnected.
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) 
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) 
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) 
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        // Wifi wins over cellular: validated cellular alone gives (true, "mobile"), while wifi
        // plus cellular gives "wifi".
        String type = connected && capabilities != null
                ? (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) 
                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) 
                ? capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) 
                              ? "mobile" 
                              : "unknown" 
        : "wifi") : "none";
        return new NetworkState(connected, type);
    }

    public static void onNetworkChanged(NetworkState state) {
        synchronized (lock) {
            // Published fields change immediately; only the BaseEvent notification below is
            // debounced.
            updatePublishedState(state);
            if (!state.connected) {
                //无网络
                if (currentState.connected) {
                    //之前有网络，拖延5s
                    if (pendingTask != null) {
                        // Replacing an earlier pending task restarts the 5000 ms window from this
                        // report.
                        mainHandler.removeCallbacks(pendingTask);
                        pendingTask = null;
                    }
                    // The delayed task is the dispatcher's kind 13: it publishes the drop only if the
                    // network is still down by then.
                    pendingTask = () -> {
                        synchronized (lock) {
                            pendingTask = null;
                            // A reconnect in the meantime sets available and removes this task;
                            // the state check also skips the event when currentState already
                            // equals the dropped state.
                            if (!available && !isSameState(currentState, state)) {
                                BaseEvent.onNetworkChangeEvent();
                                currentState = state;
                            }
                        }
                    };
                    mainHandler.postDelayed(pendingTask, 5000);
                }
                //之前无网络，就不做任何动作
                return;
            }
            //有网络了
            if (pendingTask != null) {
                //取消拖延
                mainHandler.removeCallbacks(pendingTask);
                pendingTask = null;
            }
            // Example: wifi, then none, then wifi within 5 s; the pending task is removed and
            // currentState is still wifi, so no change event fires.
            if (!isSameState(currentState, state)) {
                //状态不同，进入执行
                BaseEvent.onNetworkChangeEvent();
                currentState = state;
            }
        }
    }
    
    /**
     * 对比两次的状态是否相同
     */
    public static boolean isSameState(NetworkState param1, NetworkState param2) {
        // Identical references, including two nulls, count as the same; otherwise the connected
        // flags and the type strings must match.
        return param1 == param2 || param1 != null && param1.connected == param2.connected 
                && param1.type.equals(param2.type);
    }
    // 更新公开的网络状态
    public static void updatePublishedState(NetworkState state) {
        // Snapshot taken before the fields are overwritten, so the comparison below sees the
        // previous published values.
        NetworkState oldState = new NetworkState(available, networkType);
        available = state.connected;
        networkType = state.type;
        L.info("NetworkUtil", "updatePublishedNetworkState:[start]" + ", isNetworkAvailable=" + available + ", networkType=" + networkType);
        // bus通知相同状态不会再次触发
        if (!isSameState(oldState, state)) {
            CoreUtils.send(state);
        }
    }
}
