package com.telriren.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Connectivity helpers.
 */
public class ConnectivityUtil {

    /** Checks whether the active network has validated internet access. */
    public static boolean isNetworkAvailable(Context context) {
        // The manager is fetched only when the permission check passes; otherwise the result is
        // false. Catching Throwable also turns linkage errors on older platforms into false.
        try {
            ConnectivityManager cm = null;
            if (context != null && PermissionUtils.hasPermission(context,
                    decodeString("146e6b777c676c2b3f74767e657b617b6760210e63616777616d706a7062797c78756d66747470", 29)))
                cm = (ConnectivityManager) context.getSystemService(decodeString("161e13121914050f0d0d0f1f", 110));
            if (cm == null) return false;
            Network network = cm.getActiveNetwork();
            if (network == null) return false;
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // Capability 12 is internet access and 16 is validation, and both must be present.
            return caps != null && caps.hasCapability(12) && caps.hasCapability(16);
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * Uses the same scheme as FileContentWriter.decodeString but with different XOR constants, so
     * encoded strings are not interchangeable between the two.
     */
    public static String decodeString(String input, int key) {
        try {
            int len = input.length();
            if (len == 0) return "";

            int byteLen = len / 2;
            String hexChars = "0123456789abcdef";
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int hi = hexChars.indexOf(chars[i * 2]);
                int lo = hexChars.indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }

            byte prevCipher = (byte) (key ^ 0x7c);
            byte prevPlain = (byte) (bytes[0] ^ 0x75);
            bytes[0] = prevPlain;

            for (int i = 1; i < byteLen; i++) {
                prevPlain = (byte) (prevPlain ^ bytes[i] ^ prevCipher);
                bytes[i] = prevPlain;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Returns -1 when there is no manager, no active network, or an error. Returns 0 when
     * capabilities are missing or the transport is none of those checked below.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = null;
            if (context != null && PermissionUtils.hasPermission(context,
                    decodeString("146e6b777c676c2b3f74767e657b617b6760210e63616777616d706a7062797c78756d66747470", 29)))
                cm = (ConnectivityManager) context.getSystemService(decodeString("161e13121914050f0d0d0f1f", 110));
            if (cm != null) {
                Network network = cm.getActiveNetwork();
                if (network == null) return -1;
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps == null) return 0;
                // The first match wins, so a network reporting several transports, such as a VPN
                // over Wi-Fi, is reported by the earliest check.
                if (caps.hasTransport(0)) return 2;   // cellular
                if (caps.hasTransport(1)) return 1;   // wifi
                if (caps.hasTransport(3)) return 3;   // ethernet
                if (caps.hasTransport(4)) return 4;   // vpn
                return 0;
            }
        } catch (Throwable e) {
            return -1;
        }
        return -1;
    }
}
