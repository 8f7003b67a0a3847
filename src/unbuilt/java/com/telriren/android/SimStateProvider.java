package com.telriren.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telriren.android.sdk.api.PBR;
import com.telriren.android.sdk.api.PB_RP;

import org.json.JSONArray;

/**
 * Returns the hash of a cache key and a JSON array of SIM states, one entry per queried slot.
 */
public final class SimStateProvider extends AbstractDataProvider {

    /**
     * Ids this provider reports; containsAllIds is true only if a config holds every one of them.
     */
    public final int[] requiredIds = {112, 113};

    public SimStateProvider(Context context, CacheConfig cacheConfig) {
        super(context, cacheConfig);
    }

    // Collects the slot count, an optional service value and the SIM state of each slot.
    @Override
    public final Object get() {
        Context ctx = this.context;
        CacheConfig cacheConfig = this.cacheConfig;
        String cacheKey = null;
        String result = null;
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(decode("0817080e04", 12));
        // Below API level 23 no slot is queried: the result is empty and the cache key is fixed.
        if (!SdkVersion.isAtLeast(23)) {
            result = "";
            cacheKey = decode("5513", 12);
        } else {
            int count = 0;
            Integer invokeResult = (Integer) SettingsIdHelper.invoke(SettingsIdHelper.lookup,
                    decode("1f7360554976707a575d6b6a6b", 114), new PhoneCountProvider(tm));
            // A null reflective result counts as zero slots, so the array becomes "[]".
            int phoneCount = invokeResult != null ? invokeResult : 0;
            String queueIds = decode("550e", 18);
            // cacheConfig is read without a null check, so this provider must be built with a
            // non-null one.
            if (cacheConfig.enabled && PermissionUtils.hasPermission(ctx, PermissionUtils.getPermission())) {
                SessionRepository holder = (PbrServiceHolder) ServiceLocator.get(PbrServiceHolder.class);
                // With no holder, queueIds keeps its decoded default. If pbr is absent, disabled
                // or its read throws, it becomes null, and the key then contains the text "null".
                if (holder != null) {
                    PBR pbr = holder.pbr;
                    if (pbr != null && holder.settings.enabled) {
                        try {
                            queueIds = ((PB_RP) pbr).readValue(ctx);
                        } catch (Throwable e2) {
                            queueIds = null;
                        }
                    } else {
                        queueIds = null;
                    }
                }
            } else {
                queueIds = decode("5554", 75);
            }
            // Slot count, a decoded separator, then queueIds; with 2 slots and a null read the key
            // ends in "null".
            cacheKey = phoneCount + decode("04", 53) + queueIds;
            JSONArray simStates = new JSONArray();
            // Above two slots one fewer is queried: 3 gives slots 0 and 1, 4 gives 0 to 2, and 1
            // or 2 are unchanged.
            int actualPhoneCount = phoneCount > 2 ? phoneCount - 1 : phoneCount;
            while (count < actualPhoneCount) {
                // A slot whose query throws records -1, so the array length always equals the
                // number of slots queried.
                int state = -1;
                try {
                    state = tm.getSimState(count);
                } catch (Throwable e3) {
                }
                simStates.put(state);
                count++;
            }
            result = simStates.toString();
        }
        return HashEncoder.encode(cacheKey, result);
    }

    @Override
    public final int[] getRequiredIds() {
        return this.requiredIds;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decode(String reverse, int nameLength) {
        try {
            // A trailing odd character is ignored. Only lowercase hex maps cleanly; any other
            // character turns into set bits rather than an error.
            byte[] bytes = new byte[reverse.length() / 2];
            char[] charArray = reverse.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int i2 = i * 2;
                bytes[i] = (byte) (("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1]));
            }
            // Each output byte depends on the previous output byte, so decoding must run left to
            // right. Empty input fails at bytes[0] and returns "".
            byte b = (byte) (nameLength ^ 3);
            byte b2 = (byte) (bytes[0] ^ 120);
            bytes[0] = b2;
            for (int i = 1; i < bytes.length; i++) {
                b2 = (byte) ((bytes[i] ^ b2) ^ b);
                bytes[i] = b2;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
