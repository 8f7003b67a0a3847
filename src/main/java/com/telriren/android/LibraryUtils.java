package com.telriren.android;

import android.os.Build;

public final class LibraryUtils {
    // Decodes a hex string whose bytes are XOR-chained with a key derived from pNum.
    public static String decode(String s, int pNum) {
        String result;
        int i = 1;
        try {
            int length = s.length() / 2;
            String hexDigits = "0123456789abcdef";
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                byte high = (byte) (hexDigits.indexOf(chars[pos]) << 4);
                bytes[index] = (byte) (hexDigits.indexOf(chars[pos + 1]) | high);
            }
            // Same chain as the other decoders: the first byte is XORed with 44, later bytes with
            // the previous decoded byte and pNum ^ 76 (pNum 0 gives 76).
            byte key = (byte) (pNum ^ 76);
            byte prev = (byte) (bytes[0] ^ 44);
            bytes[0] = prev;
            while (i < length) {
                prev = (byte) ((bytes[i] ^ prev) ^ key);
                bytes[i] = prev;
                i++;
            }
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public final String[] supportedAbis() {
        // Preferred ABI first; the older CPU_ABI fields are used only when this list is empty.
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis.length > 0) {
            return abis;
        }
        String secondaryAbi = Build.CPU_ABI2;
        // A missing second ABI yields a one-element array.
        if (secondaryAbi == null || secondaryAbi.length() == 0) {
            return new String[]{Build.CPU_ABI};
        }
        return new String[]{Build.CPU_ABI, secondaryAbi};
    }

    public final String resolveLibraryName(String name) {
        // Names already carrying both decoded affixes are returned as they are; all others go
        // through System.mapLibraryName, so a name is never wrapped twice.
        if (name.startsWith(decode("40242a", 109)) && name.endsWith(decode("026021", 113))) {
            return name;
        }
        return System.mapLibraryName(name);
    }
}
