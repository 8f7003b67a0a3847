/*
 * Reads a numeric state and related ids from the last sticky broadcast matching one action, using
 * registerReceiver with a null receiver and a required broadcaster permission. get maps the state
 * to a label and records the state and subscription value through HelperJNI. It returns slot,
 * label, phone id and carrier id through HashEncoder.buildResult.
 */
package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telriren.android.shell.common.HelperJNI;

public final class SimStatusProvider extends AbstractDataProvider {

    /**
     * getIds returns this same array instance on every call.
     */
    public final int[] ids = new int[]{65, 64, 66, 239};

    public SimStatusProvider(Context context) {
        super(context);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String decrypt(String str, int i) {
        try {
            String encrypted = str;
            String key = "0123456789abcdef";
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[len];

            for (int i2 = 0; i2 < len; i2++) {
                result[i2] = (byte) ((key.indexOf(chars[i2 * 2]) << 4) | key.indexOf(chars[(i2 * 2) + 1]));
            }

            byte previous = 24;
            byte[] sBox = result;
            byte b = (byte) (i ^ 30);
            byte previous2 = (byte) (result[0] ^ previous);
            sBox[0] = previous2;

            for (int i2 = 1; i2 < len; i2++) {
                previous2 = (byte) ((previous2 ^ sBox[i2]) ^ b);
                sBox[i2] = previous2;
            }

            return new String(sBox, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        // With a null receiver, registerReceiver registers nothing and only returns the current
        // sticky intent. The permission argument restricts it to broadcasts sent by holders of
        // that permission.
        Intent intent = this.context.registerReceiver(null, new IntentFilter(decrypt("79303529223932757838252e342565703d2822393e7f533c2a3f2e28343923343630363d3e", 33)), decrypt("7b6866273a71737b607e647e6265242874796a61636676633e3e74", 122), null);
        if (intent == null) {
            // When no matching sticky broadcast exists, the three-argument buildResult receives
            // only nulls.
            return HashEncoder.buildResult(null, null, null);
        }
        // Missing extras default to 0, except the subscription and carrier values, which default
        // to -1.
        int state = intent.getIntExtra(decrypt("6b1c0e0e1a1d", 5), 0);
        int slotIndex = intent.getIntExtra(decrypt("741b01011b", 12), 0);
        int phoneId = intent.getIntExtra(decrypt("6c5c4550585a5e584c4a5a", 83), 0);
        int bySub = intent.getIntExtra(decrypt("682c2922303231", 46), -1);
        int carrierId = -1;
        // The carrier extra is read only when isAtLeast(34) holds; otherwise carrierId stays -1.
        if (SdkVersion.isAtLeast(34)) {
            carrierId = intent.getIntExtra(decrypt("796f6a767d666d2a217c3d2b7d6c66732f0d7a7a6f697a7c6c7a7b7a", 126), -1);
        }
        String stateStr;
        // States 1 through 5 each get their own label. Any other value, including the default 0,
        // gets the default label.
        switch (state) {
            case 1:
                stateStr = decrypt("6d5e4040445d5c", 91);
                break;
            case 2:
                stateStr = decrypt("7b0c0e141209000e", 25);
                break;
            case 3:
                stateStr = decrypt("7c42555f44465c5a414846", 81);
                break;
            case 4:
                stateStr = decrypt("7628327d6a22203a3c272e20", 55);
                break;
            case 5:
                stateStr = decrypt("7e424851", 79);
                break;
            default:
                stateStr = decrypt("6d435d5d594041", 70);
                break;
        }
        String finalState = stateStr;
        // state and bySub are only passed to HelperJNI.record under id 45; bySub is not part of
        // the returned result.
        HelperJNI.record(45, new Object[]{Integer.valueOf(state), Integer.valueOf(bySub)});
        return HashEncoder.buildResult(Integer.valueOf(slotIndex), finalState, Integer.valueOf(phoneId), Integer.valueOf(carrierId));
    }

    @Override
    public final int[] getIds() {
        return this.ids;
    }
}
