/*
 * Builds a fingerprint value from the device's active network, reported under the two codes in the
 * codes field. get obtains the active NetworkInfo through a reflective call on a wrapped
 * ConnectivityManager. It then turns that into a connection label and, for mobile networks only,
 * an extra string read from a stored map. Both strings go to HashEncoder.combine. Every method and
 * constant name used along the way is kept as masked hex and unmasked by decode when needed.
 */
package com.telriren.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

public final class NetworkTypeProvider extends InfoProvider {

    public final int[] codes = {40, 41};
    public final ConnectivityManager connectivityManager;

    public NetworkTypeProvider(Context context, ConnectivityManager connectivityManager) {
        super(context);
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        ConnectivityManager connectivityManager = this.connectivityManager;
        String connectivityStatusInfo = "";
        String str = "";

        String remarks = decode("1b30230710252f2d21191923312a2f2b10153a3b", 71);
        ConnectivityManagerWrapper connectivityManagerWrapper = new ConnectivityManagerWrapper(connectivityManager);
        // The method is looked up by name and invoked via ReflectionInvoker. A null result skips
        // all branches, so both strings stay empty.
        final NetworkInfo networkInfo = (NetworkInfo) ReflectionInvoker.invoke(ReflectionInvoker.targetClass, remarks, connectivityManagerWrapper);

        if (networkInfo != null) {
            // Type 0 is ConnectivityManager.TYPE_MOBILE. Any other type is described only by its
            // type name.
            if (networkInfo.getType() == 0) {
                final String dataType = decode("1b1f0a09243e11", 125);
                HashMap dataMap = NetworkInterfaceProvider.readMap(context, dataType);
                // A null or empty map leaves str as the empty string.
                if (dataMap != null && !dataMap.isEmpty()) {
                    final String key = decode("1b62777459436c", 0);
                    str = (String) dataMap.get(key);
                }
                // Subtypes are TelephonyManager network-type constants. Listed values are grouped
                // so that each group shares one label, and any value not listed falls to the
                // default label.
                int subtype = networkInfo.getSubtype();

                switch (subtype) {
                    case 13:
                        connectivityStatusInfo = decode("4833", 53);
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 11:
                    case 16:
                    case 17:
                        connectivityStatusInfo = decode("4e32", 50);
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        connectivityStatusInfo = decode("4f7d", 124);
                        break;
                    case 20:
                        connectivityStatusInfo = decode("4902", 5);
                        break;
                    case 18:
                        connectivityStatusInfo = decode("3562677173", 9);
                        break;
                    default:
                        connectivityStatusInfo = decode("29584646425b5a", 54);
                        break;
                }
            } else {
                connectivityStatusInfo = networkInfo.getTypeName();
            }
        }
        // With no active network, this combines two empty strings.
        return HashEncoder.combine(str, connectivityStatusInfo);
    }

    @Override
    public final int[] getCodes() {
        return codes;
    }

    /**
     * Hex digits must be lowercase, because indexOf returns -1 for any other character and
     * corrupts that byte. A trailing odd character is ignored. Empty input throws on bytes[0],
     * which is caught, so the method returns "".
     */
    public static String decode(String hex, int key) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]);
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }

            // Each byte is unmasked using the already decoded previous byte
            byte mask = (byte) (key ^ 0x75);
            byte previous = (byte) (bytes[0] ^ 0x7c);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                // Decoding runs strictly left to right, because each output byte depends on the
                // one decoded before it.
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous;
            }

            // Malformed UTF-8 sequences are replaced, not rejected, by this String constructor.
            return new String(bytes, 0, length, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
