package com.telriren.android;

import android.text.TextUtils;

import org.json.JSONException;

public abstract class ResponseValidator {
    /**
     * Fixed 20-byte decode with key byte 18 and first-byte mask 0x33. Any exception yields "".
     */
    public static String illegalStateMessage() {
        try {
            char[] charArray = "410504110d130f04353f190f4b5b08415c090b12".toCharArray();
            byte[] bArr = new byte[20];
            for (int i = 0; i < 20; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i2 + 1]) | ("0123456789abcdef".indexOf(charArray[i2]) << 4)) & 255);
            }
            byte b = (byte) 18;
            bArr[0] = (byte) (bArr[0] ^ 0x33);
            for (int i3 = 1; i3 < 20; i3++) {
                bArr[i3] = (byte) ((bArr[i3] ^ bArr[i3 - 1]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    public EntryData validate(ProbeResult response, Class cls) throws TrustException, JSONException {
        // A status other than 200 raises TrustException carrying the server message. A null or
        // empty body raises IllegalStateException instead.
        if (response.code != 200) {
            throw new TrustException(response.message);
        }
        if (TextUtils.isEmpty((CharSequence) response.data)) {
            throw new IllegalStateException(illegalStateMessage());
        }
        return null;
    }
}
