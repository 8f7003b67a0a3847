package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NetworkStateCollector {

    /**
     * Reset on each collect. Bit 1<<i is set when slot i (1 to 3) is empty. 0x10<<keyId is set
     * when decryption fails. 0x200 or 0x400 is set when slot 1 or 2 differs from the selected id.
     */
    public static volatile int status = 0;
    public static volatile String summary = null;
    public static final Object FILE_LOCK = new Object();

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(
            new NamedThreadFactory(decode("5a2928292804132522", 0x6f)));

    /**
     * Reads up to three stored ids, decrypts them and returns the one seen most often, along with
     * a status bit mask and a summary string. Slot 0 is always empty.
     */
    public static CollectResult collect(Context paramContext, ScanSettings paramScannerSettings) {
        status = 0;
        String[] arrayOfString = new String[4];
        StorageUtil.prepareFile(paramContext,
                new File(paramContext.getFilesDir()
                        .getAbsolutePath(),
                        decode("005f154c1b", 0x45))
                        .getAbsolutePath(),
                decode("5a51080f4e444d4a5b18054c085f", 0x01));

        StorageUtil.prepareDir(paramContext, decode("5a732a2d6c666f68793a276e2a7d", 0x23));

        String str = "";
        arrayOfString[0] = str;
        String str1 = StorageUtil.encodeKey(false, decode("5a095057161c151203405d145007", 0x59));
        String str2 = paramContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0).getString(str1, "");
        arrayOfString[1] = TextUtils.isEmpty(str2) ? null : str2;
        synchronized (FILE_LOCK) {
            str2 = FileContentWriter.read(new File(paramContext.getFilesDir()
                    .getAbsolutePath(),
                    StorageUtil.encodeKey(false, decode("00246e3760", 0x3e))));
        }
        arrayOfString[2] = str2;
        if (paramScannerSettings.enabled) {
            Future future = EXECUTOR.submit(new ResultWriter(arrayOfString, paramContext));
            try {
                if (future != null) {
                    // Waits at most 300 ms. On timeout or any other failure the task is cancelled
                    // and slot 3 is set to null.
                    future.get(300L, TimeUnit.MILLISECONDS);
                    future.isDone();
                }
            } catch (Throwable localThrowable) {
                try {
                    future.cancel(true);
                } finally {
                    arrayOfString[3] = null;
                    localThrowable.toString();
                }
            }
        } else {
            arrayOfString[3] = null;
        }

        // Starts at 1 because slot 0 never holds a value. For example, slots 1 and 3 empty give
        // 0x2 | 0x8 = 0xA.
        for (int i = 1; i < 4; i++) {
            if ((arrayOfString[i] == null) || (arrayOfString[i].isEmpty())) {
                status |= 0x1 << i;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Only slots 1 and 2 are decrypted here, so the vote below only ever counts those two.
        String[] decryptedIds = { null, decryptField(1, arrayOfString[1]), decryptField(2, arrayOfString[2]), null };
        String selectedId = null;

        // Runs at most one real pass. It breaks at the first non-empty decrypted id, or once i
        // reaches 4 when there is none.
        for (int i = 0; ; i++) {
            // no stored id could be decrypted: derive a new one from a random UUID
            if (i >= 4) {
                selectedId = (String) HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(2, new Object[] { UUID.randomUUID().toString() });
                EXECUTOR.execute(new NativeLoaderTask(paramContext, selectedId, paramScannerSettings.enabled));
                stringBuilder.append(decode("0d", 0x66));
                break;
            }

            if (decryptedIds[i] == null || decryptedIds[i].isEmpty()) {
                continue;
            }

            // count how often each decrypted id occurs
            HashMap<String, Integer> hm = new HashMap<>();
            for (int j = 0; j < 4; j++) {
                // Ids equal to this marker are left out of the vote.
                if (TextUtils.isEmpty(decryptedIds[j]) || decode("4044465f", 0x1f).equals(decryptedIds[j])) {
                    continue;
                }
                if (hm.containsKey(decryptedIds[j])) {
                    hm.put(decryptedIds[j], 1 + ((Integer) hm.get(decryptedIds[j])).intValue());
                } else {
                    hm.put(decryptedIds[j], 1);
                }
            }

            // pick the id seen most often
            int max = Integer.MIN_VALUE;
            // When slots 1 and 2 differ, each gets one vote and the winner follows HashMap
            // iteration order, not slot order.
            for (Map.Entry<String, Integer> entry : hm.entrySet()) {
                if (entry.getValue() > max) {
                    max = entry.getValue();
                    selectedId = entry.getKey();
                }
            }

            EXECUTOR.execute(new NativeLoaderTask(paramContext, selectedId, paramScannerSettings.enabled));
            if ((decryptedIds[1] != null) && (!selectedId.equals(decryptedIds[1]))) {
                status |= 0x200;
            }

            if ((decryptedIds[2] != null) && (!selectedId.equals(decryptedIds[2]))) {
                status |= 0x400;
            }

            // The summary is slot 1, a separator, then slot 2, each id written only when
            // non-empty.
            if (!TextUtils.isEmpty(decryptedIds[1])) {
                stringBuilder.append(decryptedIds[1]);
            }

            stringBuilder.append(decode("0d", 0x54));
            if (!TextUtils.isEmpty(decryptedIds[2])) {
                stringBuilder.append(decryptedIds[2]);
                break;
            }

            break;
        }

        String thirdId = null;
        if (paramScannerSettings.enabled) {
            thirdId = decryptField(3, arrayOfString[3]);
        }

        if (!TextUtils.isEmpty(thirdId)) {
            stringBuilder.append(decode("0d", 0x04));
            stringBuilder.append(decode("5d415660", 0x1b));
            stringBuilder.append(thirdId);
        } else if (stringBuilder.toString().equals(decode("0d", 0x18))) {
            stringBuilder.delete(0, stringBuilder.length());
        }

        summary = stringBuilder.toString();

        return new CollectResult(selectedId, status, summary);
    }

    /**
     * Returns null on null input, a missing key or any decryption failure. Unlike decryptField, it
     * sets no status bit.
     */
    public static String decryptWithKey(int keyId, String encryptedData) {
        if (encryptedData == null) {
            return null;
        }
        String key = (String) HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(3, new Object[] { Integer.valueOf(keyId) });
        if (key == null) {
            return null;
        }
        try {
            byte[] decrypted = AesCipher.decrypt(
                    encryptedData.getBytes(decode("7b54473e40", 0x15)),
                    key.getBytes(decode("7b21324b35", 0x60)));
            return new String(decrypted, decode("7b17047d03", 0x56));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null when the key is missing or the input is empty. A failed decrypt logs the
     * message and sets bit 0x10<<keyId, so keyId 1 gives 0x20 and keyId 3 gives 0x80.
     */
    public static String decryptField(int keyId, String encryptedData) {
        String str;
        String key = (String) HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(3, new Object[] { Integer.valueOf(keyId) });
        if (key == null) {
            return null;
        }
        if (TextUtils.isEmpty(encryptedData)) {
            return null;
        }
        try {
            byte[] arrayOfByte3;
            byte[] arrayOfByte1 = encryptedData.getBytes(decode("7b64770e70", 0x25));
            byte[] arrayOfByte2 = key.getBytes(decode("7b01126b15", 0x40));
            if ((arrayOfByte1 != null) && (arrayOfByte2 != null)) {
                SecretKeySpec secretKeySpec = new SecretKeySpec(arrayOfByte2,
                        AesCipher.decode("102230", 0x23));
                Cipher cipher = Cipher.getInstance(
                        AesCipher.decode("106d7f15036f6804167261790f0c586c69646e60",
                                0x6c));
                // 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKeySpec);
                // The stored text is Base64 and is decoded before decryption.
                byte[] arrayOfByte = Base64Util
                        .decode(new String(arrayOfByte1, AesCipher.decode("04293a433d", 0x2d)));
                arrayOfByte3 = cipher.doFinal(arrayOfByte);
            } else {
                arrayOfByte3 = null;
            }
            str = new String(arrayOfByte3, decode("7b180b720c", 0x59));
            return str;
        } catch (Throwable throwable) {
            JsonLogCache.log(LoadErrors.TAG, throwable.getMessage());
            status = 0x10 << keyId | status;
        }
        return null;
    }

    /**
     * Turns lowercase hex pairs into bytes, then XORs the first byte with 0x2E and each later byte
     * with the previous output and key^0x40. The key only affects bytes after the first, so a
     * one-byte input decodes the same for any key. Uppercase digits yield wrong bytes, an odd last
     * digit is dropped, and empty input returns "".
     */
    public static String decode(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] dec = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                dec[i] = (byte)(("0123456789abcdef".indexOf(arr[pos]) << 4) |
                                 "0123456789abcdef".indexOf(arr[pos + 1]));
            }
            byte k2 = (byte)(key ^ 0x40);
            byte tmp = (byte)(dec[0] ^ 0x2E);
            dec[0] = tmp;
            for (int i = 1; i < len; i++) {
                tmp = (byte)(tmp ^ dec[i] ^ k2);
                dec[i] = tmp;
            }
            return new String(dec, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
