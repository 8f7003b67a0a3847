package com.telriren.android;

import android.content.Context;

import java.util.HashMap;

/**
 * Reports one combined device-identifier string built from the properties map that
 * NetworkInterfaceProvider.decode returns.
 */
public final class DeviceIdProvider extends AbstractDataProvider {
    public final int[] sourceIds = {37, 38};

    public DeviceIdProvider(Context context) {
        super(context);
    }

    @Override
    public final Object get() {
        // A null or empty map leaves both identifiers empty, so the result merges two empty
        // strings.
        HashMap props = NetworkInterfaceProvider.decode(context, decode("78454505", 52));
        String androidId3 = "";
        String imeiMeid;
        String deviceId;
        if (props != null && !props.isEmpty()) {
            imeiMeid = (String) props.get(decode("782a2a6a", 91));
            deviceId = (String) props.get(decode("7c100a", 96));
        } else {
            imeiMeid = "";
            deviceId = "";
        }
        // When the first value is non-empty, it is joined to the second with a separator. The
        // separator is added only if the second value is non-empty. Otherwise the second value is
        // kept, with null or empty turned into "".
        if (imeiMeid != null || deviceId != null) {
            if (CommonUtils.isEmpty(imeiMeid)) {
                imeiMeid = "";
            }
            if (!CommonUtils.isEmpty(imeiMeid)) {
                deviceId = TextBuilder.create(imeiMeid)
                        .append(CommonUtils.isEmpty(deviceId) ? "" : decode("24", 78) + deviceId).toString();
            } else if (CommonUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
        } else {
            deviceId = "";
        }
        // The second pair is read only when a device id was found, so without one androidId3 stays
        // "".
        if (!CommonUtils.isEmpty(deviceId) && props != null) {
            String androidId = (String) props.get(decode("781f1f5f702d130d07", 110));
            String androidId2 = (String) props.get(decode("7c544e646759474d", 36));
            if (CommonUtils.isEmpty(androidId)) {
                androidId = "";
            }
            if (CommonUtils.isEmpty(androidId2)) {
                androidId2 = "";
            }
            // Gives "a" + separator + "b" when both are set, "b" alone when only the second is
            // set, and "a" when only the first is set.
            StringBuilder builder = TextBuilder.create(androidId);
            if (CommonUtils.isEmpty(androidId)) {
                androidId3 = androidId2;
            } else if (!CommonUtils.isEmpty(androidId2)) {
                androidId3 = decode("24", 35) + androidId2;
            }
            androidId3 = builder.append(androidId3).toString();
        }
        return ValueMerger.merge(deviceId, androidId3);
    }

    @Override
    public final int[] getSourceIds() {
        return sourceIds;
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decode(String str, int key) {
        try {
            int i;
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (i = 0; i < length; i++) {
                bArr[i] = (byte) ("0123456789abcdef".indexOf(toCharArray[i * 2]) << 4 | "0123456789abcdef".indexOf(toCharArray[(i * 2) + 1]));
            }
            // Each byte after the first is XORed with the already decoded previous byte, so bytes
            // must be decoded in order. Empty input fails on bArr[0] and returns "".
            byte mask = (byte) (key ^ 0x71);
            bArr[0] = (byte) (bArr[0] ^ 8);
            for (i = 1; i < length; i++) {
                bArr[i] = (byte) ((bArr[i] ^ bArr[i - 1]) ^ mask);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
