package com.telriren.android;

import com.telriren.android.sdk.api.LanveRex_SN;

public final class DeviceIdSupplier2 implements Supplier {

    /**
     * getIds returns this same array instance, which holds only id 91.
     */
    public final int[] ids = {91};

    @Override
    public final int[] getIds() {
        return this.ids;
    }

    // Decodes the fixed two-byte default value.
    public static String decode() {
        try {
            String encoded = "4565";
            int byteCount = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] raw = new byte[byteCount];
            for (int i = 0; i < byteCount; i++) {
                raw[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
            }
            byte prev = (byte) (30 ^ raw[0]);
            raw[0] = prev;
            byte current = (byte) ((prev ^ raw[1]) ^ 99);
            raw[1] = current;
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        String errorMsg = decode();
        SessionConfigurator guard = (SessionConfigurator) ServiceLocator.get(SessionConfigurator.class);
        if (guard != null) {
            String str = null;
            if (guard.api != null && guard.config.enabled) {
                try {
                    str = ((LanveRex_SN) guard.api).n2();
                } catch (Throwable th) {
                }
            }
            if (str == null) {
                return SessionConfigurator.decode("391f", 105);
            }
            return str;
        }
        return errorMsg;
    }
}
