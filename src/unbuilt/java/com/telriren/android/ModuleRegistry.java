package com.telriren.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static table from a decoded key to a four-part EncodedParams, built once at class load.
 */
public class ModuleRegistry {
    /**
     * Shared result for unknown keys, so lookup never returns null.
     */
    public static final EncodedParams EMPTY = new EncodedParams("", "", "", "");
    public static final Map ENTRIES;

    static {
        HashMap hashMap = new HashMap();
        // Keys and values are decoded at class load. A failed decode yields "", and two keys
        // decoding alike would let the later put overwrite the earlier.
        hashMap.put(decode("6e74", 0x5b), new EncodedParams(decode("45100c080f45190c40014f471a52431d15111c464c071d", 0x2e), decode("45485450571d41541859170a41420a1b454d49441e145f45", 0x76), decode("456c7074733965703c7d333c77662e3f61696d603a307b61", 0x52), decode("45425e5a5d174b5e12531d1a514800114f47434e141e554f", 0x7c)));
        hashMap.put(decode("7870", 0x54), new EncodedParams(decode("45584440470d51441e421a0f521a0b555d59540e044f55", 0x66), decode("45160a0e09431f0a500c54541f1c54451b13171a404a011b", 0x28), decode("45160a0e09431f0a500c54460d1c54451b13171a404a011b", 0x28), decode("45223e3a3d772b3e6438607a312860712f27232e747e352f", 0x1c)));
        hashMap.put(decode("7e37", 0x01), new EncodedParams(decode("455c4044430955401c540a0b561e0f51595d500a004b51", 0x62), decode("455f4347400a56431f57091d56551d0c525a5e5309034852", 0x61), decode("45392521266c302579316f6922337b6a343c38356f652e34", 0x07), decode("45223e3a3d772b3e622a747a312860712f27232e747e352f", 0x1c)));
        hashMap.put(decode("6b1e19", 0x28), new EncodedParams(decode("451f0307004a160348024b48155d4c121a1e1349430812", 0x21), decode("454e5256511b475219531a0c47440c1d434b4f4218125943", 0x70), decode("45110d090e44180d460c45410a1b53421c14101d474d061c", 0x2f), decode("45627e7a7d376b7e357f363a716820316f67636e343e756f", 0x5c)));
        hashMap.put(decode("645a5d58", 0x75), new EncodedParams(decode("454c505453194550165d191b460e1f41494d401a105b41", 0x72), decode("450b1713145e0217511a5e4902014958060e0a075d571c06", 0x35), decode("451a0602054f1306400b4f4a01105849171f1b164c460d17", 0x24), decode("453a2622256f3326602b6f6229307869373f3b366c662d37", 0x04)));
        hashMap.put(decode("6549", 0x68), new EncodedParams(decode("45465a5e59134f5a1d591c114c04154b43474a101a514b", 0x78), decode("453a2622256f33266125607833307869373f3b366c662d37", 0x04), decode("45170b0f08421e0b4c084d470c1d55441a12161b414b001a", 0x29), decode("453c202423693520672366642f367e6f31393d306a602b31", 0x02)));
        hashMap.put(decode("7d26", 0x1f), new EncodedParams(decode("450e1216115b07124d095459044c5d030b0f0258521903", 0x30), decode("454c5054531945500f4b160e45460e1f41494d401a105b41", 0x72), decode("456a7672753f6376296d303a71602839676f6b663c367d67", 0x54), decode("45726e6a6d277b6e3175282a617830217f77737e242e657f", 0x4c)));
        hashMap.put(decode("790c", 0x32), new EncodedParams(decode("452f3337307a2633682f7678256d7c222a2e2379733822", 0x11), decode("454b5753541e42570c4b120942410918464e4a471d175c46", 0x75), decode("45071b1f18520e1b40075e571c0d45540a02060b515b100a", 0x39), decode("45617d797e34687d26613839726b23326c64606d373d766c", 0x5f)));
        // The map is read-only afterwards. Any put throws UnsupportedOperationException.
        ENTRIES = Collections.unmodifiableMap(hashMap);
    }

    // Hex string decoded by a running XOR chain keyed with i.
    public static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3 + 1]) | ("0123456789abcdef".indexOf(charArray[i3]) << 4)) & 255);
            }
            // Key i ^ 0x22 differs from JsonPayloadProvider's i ^ 0x23 by one bit. The two
            // decoders are not interchangeable.
            byte b = (byte) (i ^ 0x22);
            bArr[0] = (byte) (bArr[0] ^ 0x2d);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) ((bArr[i4] ^ bArr[i4 - 1]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * A missing or null key falls back to EMPTY.
     */
    public static EncodedParams lookup(String str) {
        EncodedParams encodedParams = (EncodedParams) ENTRIES.get(str);
        return encodedParams == null ? EMPTY : encodedParams;
    }
}
