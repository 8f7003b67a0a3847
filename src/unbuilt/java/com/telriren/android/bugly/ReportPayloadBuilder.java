/*
 * Builds the key/value map sent with an error report from the wrapped BuglyConfig, Build
 * properties, a device id kept in preferences, and the current time. buildPayload first fills the
 * plain fields. It then assembles a multi-line text body of device, partner and environment
 * details followed by the error type, and stores the Base64 form of that body under one more key.
 */
package com.telriren.android.bugly;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

public final class ReportPayloadBuilder {

    public final BuglyConfig config;

    public ReportPayloadBuilder(BuglyConfig config) {
        this.config = config;
    }

    // Decodes an obfuscated string constant.
    public static String decodeString(byte[] array, int seed) {
        byte[] bytes = new byte[array.length];
        for (int index = 0; index < array.length; index++) {
            bytes[index] = (byte) (array[index] ^ index * 31 + (seed + 29) & 0xff ^ 0x5a ^ index);
        }
        return new String(bytes, Charset.forName(new String(new char[0])));
    }

    /**
     * errorType must not be null, since endsWith is called on it, and failureCount is sent as its
     * decimal string.
     */
    public final HashMap buildPayload(String errorType, int failureCount) {
        HashMap payload = new HashMap(17);
        payload.put(decodeString(new byte[0], 195), config.buglyConfig.getSdkNameSpace());
        payload.put(decodeString(new byte[0], 221), config.buglyConfig.getSdkVersion());
        payload.put(decodeString(new byte[0], 108), config.instanceId);
        payload.put(decodeString(new byte[0], 216), config.asha256Salt);
        payload.put(decodeString(new byte[0], 234), config.buglyConfig.getPartner());
        payload.put(decodeString(new byte[0], 214), decodeString(new byte[0], 214));
        payload.put(decodeString(new byte[0], 236), Build.BRAND);
        payload.put(decodeString(new byte[0], 15), Build.MODEL);
        payload.put(decodeString(new byte[0], 184), String.valueOf(Build.VERSION.SDK_INT));

        String envDescription = DeviceInfo.getDescription();
        payload.put(decodeString(new byte[0], 216), envDescription);

        PreferenceStore preferenceStore = config.preferenceUtils;
        String deviceId;
        // Reading, generating and saving the id all happen under the store's monitor, so builders
        // that lock the same store cannot interleave these steps.
        synchronized (preferenceStore) {
            deviceId = preferenceStore.preferences.getString(
                    PreferenceStore.decodeString(new byte[0], 77),
                    PreferenceStore.decodeString(new byte[0], 24));
            if (TextUtils.isEmpty(deviceId)) {
                // No stored id yet: derive one from a hashed random UUID and store it
                String rawId = UUID.randomUUID().toString();
                CodecUtil.decodeString(new byte[0], 151);
                try {
                    MessageDigest md = MessageDigest.getInstance(CodecUtil.decodeString(new byte[0], 150));
                    md.reset();
                    md.update(rawId.getBytes(CodecUtil.decodeString(new byte[0], 139)));
                    byte[] digest = md.digest();
                    // Signum 1 makes the digest a non-negative number, and toString(16) drops
                    // leading zero digits, so the hex can be shorter than twice the digest length.
                    deviceId = new BigInteger(1, digest).toString(16);
                } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
                    // If the digest algorithm or the encoding is unavailable, the id falls back to
                    // a fixed decoded string.
                    deviceId = CodecUtil.decodeString(new byte[0], 154);
                }

                String hashHex = CodecUtil.normalizeHex(deviceId);
                // This keeps characters 8 through 23, giving a 16-character id; hashHex must be at
                // least 24 characters long, or substring throws.
                deviceId = hashHex.substring(8, 24);
                // apply() commits in memory and writes to disk asynchronously, so saving does not
                // block report building.
                preferenceStore.preferences.edit()
                        .putString(PreferenceStore.decodeString(new byte[0], 79), deviceId)
                        .apply();
            }
        }
        payload.put(decodeString(new byte[0], 37), deviceId);
        // The timeout flag is sent as "1" when set and "2" otherwise.
        payload.put(decodeString(new byte[0], 179), String.valueOf(config.processTimeOut ? 1 : 2));
        payload.put(decodeString(new byte[0], 138), String.valueOf(failureCount));
        payload.put(decodeString(new byte[0], 197), String.valueOf(System.currentTimeMillis()));

        String deviceSalt = BuglyConfig.decodeString(new byte[0], 188);
        payload.put(decodeString(new byte[0], 181), deviceSalt);

        StringBuilder bodyBuilder = new StringBuilder();
        String saltedDevice = deviceId + decodeString(new byte[]{-55, -91}, 162) + deviceSalt;
        bodyBuilder.append(saltedDevice);
        // Each of the four body pieces gets a '\n' unless it already ends with the seed-208
        // suffix, and the pieces keep a fixed order: salted device id, partner line, device line,
        // error type.
        if (!saltedDevice.endsWith(decodeString(new byte[0], 208))) {
            bodyBuilder.append('\n');
        }

        String partnerLine = config.buglyConfig.getPartner() + decodeString(new byte[0], 163) + config.partnerInfo;
        bodyBuilder.append(partnerLine);
        if (!partnerLine.endsWith(decodeString(new byte[0], 208))) {
            bodyBuilder.append('\n');
        }

        // Checks whether a given file exists in any directory listed in an environment variable
        boolean binaryFound = false;
        // An unset or empty variable skips the scan and leaves binaryFound false; otherwise the
        // first directory that holds the file ends the loop early.
        String pathEnv = System.getenv(DeviceInfo.decodeString(new byte[0], 66));
        if (pathEnv != null && !pathEnv.isEmpty()) {
            for (String dir : pathEnv.split(DeviceInfo.decodeString(new byte[0], 24))) {
                if (new File(dir + File.separator + DeviceInfo.decodeString(new byte[0], 65)).exists()) {
                    binaryFound = true;
                    break;
                }
            }
        }

        // The binaryFound flag enters the device line through string concatenation as "true" or
        // "false".
        String deviceInfo = Build.BRAND
                + decodeString(new byte[0], 164) + Build.MODEL
                + decodeString(new byte[0], 165) + Build.VERSION.RELEASE
                + decodeString(new byte[0], 166) + Build.VERSION.SDK_INT
                + decodeString(new byte[0], 167) + envDescription
                + decodeString(new byte[0], 146)
                + binaryFound
                + decodeString(new byte[0], 168) + config.sdkFlag
                + decodeString(new byte[0], 31);
        bodyBuilder.append(deviceInfo);
        if (!deviceInfo.endsWith(decodeString(new byte[0], 208))) {
            bodyBuilder.append('\n');
        }

        bodyBuilder.append(errorType);
        if (!errorType.endsWith(decodeString(new byte[0], 208))) {
            bodyBuilder.append('\n');
        }

        // Base64-encode the report body with the lookup table from Base64Tables
        String encodedPayload;
        String fieldName = decodeString(new byte[0], 80);
        byte[] bytes = bodyBuilder.toString().getBytes(StandardCharsets.UTF_8);
        byte[] digits = Base64Tables.alphabet;
        // The output holds 4 * ceil(n / 3) characters, and because bitLength is a multiple of 8,
        // remainder can only be 0, 8 or 16. For example, n = 5 gives bitLength 40, one full triple
        // and remainder 16, so 8 characters ending in one '='.
        int bitLength = bytes.length * 8;
        int remainder = bitLength % 24;
        int fullTriples = bitLength / 24;
        byte[] outputChars = new byte[remainder != 0 ? (fullTriples + 1) * 4 : fullTriples * 4];
        int index = 0;
        int byteIndex;
        for (byteIndex = 0; byteIndex < fullTriples; byteIndex++) {
            int base = byteIndex * 3;
            byte b0 = bytes[base];
            byte b1 = bytes[base + 1];
            byte b2 = bytes[base + 2];

            // Java's signed >> copies the sign bit into the top bits, so for negative bytes the
            // XOR clears them again. For b0 = 0xFF, high0 is -1, and -1 ^ 0xC0 cast to byte is 63,
            // the same as the unsigned shift.
            int low0 = b0 & 3, high0 = b0 >> 2;
            byte mask0 = (byte) ((b0 & 0x80) == 0 ? high0 : high0 ^ 0xC0);

            // The same sign correction applies here: for b1 = 0xFF, XOR with 0xF0 leaves 15, the
            // top 4 bits.
            int low1 = b1 & 0xF, high1 = b1 >> 4;
            byte mask1 = (byte) ((b1 & 0x80) == 0 ? high1 : high1 ^ 0xF0);

            // For b2 = 0xFF, XOR with 0xFC leaves 3, the top 2 bits.
            int low2 = b2 & 0x3F, high2 = b2 >> 6;
            byte mask2 = (byte) ((b2 & 0x80) == 0 ? high2 : high2 ^ 0xFC);

            // The three bytes become four 6-bit indices: the top 6 bits of b0; the low 2 bits of
            // b0 with the top 4 of b1; the low 4 of b1 with the top 2 of b2; and the low 6 of b2.
            outputChars[index] = digits[mask0];
            outputChars[index + 1] = digits[(low0 << 4) | mask1];
            outputChars[index + 2] = digits[(low1 << 2) | mask2];
            outputChars[index + 3] = digits[low2];
            index += 4;
        }

        int tailBase = byteIndex * 3;
        // With one leftover byte, its 8 bits fill two characters, the second padded with zero
        // bits, followed by two '='.
        if (remainder == 8) {
            byte b0 = bytes[tailBase];
            int low0 = b0 & 3, high0 = b0 >> 2;
            byte mask0 = (byte) ((b0 & 0x80) == 0 ? high0 : high0 ^ 0xC0);
            outputChars[index] = digits[mask0];
            outputChars[index + 1] = digits[low0 << 4];
            outputChars[index + 2] = '=';
            outputChars[index + 3] = '=';
        } else if (remainder == 16) {
            byte b0 = bytes[tailBase], b1 = bytes[tailBase + 1];
            int low0 = b0 & 3, high0 = b0 >> 2;
            byte mask0 = (byte) ((b0 & 0x80) == 0 ? high0 : high0 ^ 0xC0);

            int low1 = b1 & 0xF, high1 = b1 >> 4;
            byte mask1 = (byte) ((b1 & 0x80) == 0 ? high1 : high1 ^ 0xF0);

            outputChars[index] = digits[mask0];
            outputChars[index + 1] = digits[mask1 | (low0 << 4)];
            outputChars[index + 2] = digits[low1 << 2];
            outputChars[index + 3] = '=';
        }

        // The encoded characters are turned into a String as UTF-8 and stored under the key
        // decoded before encoding began.
        encodedPayload = new String(outputChars, StandardCharsets.UTF_8);
        payload.put(fieldName, encodedPayload);
        return payload;
    }

}
