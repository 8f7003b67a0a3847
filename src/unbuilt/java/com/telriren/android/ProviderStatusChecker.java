package com.telriren.android;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 通过 ContentProvider 调用读取状态标志。
 */
public final class ProviderStatusChecker extends BaseWorker {

    public static final Uri PROVIDER_URI = Uri.parse(decode("404e43585349580c57420e4f02025955494a0d054f4349585f5f4f14044f4349585f5f4f", 103));

    /**
     * 解码混淆字符串
     */
    public static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArray = new byte[length];
            for (int i = 0; i < length; ++i) {
                int offset = i * 2;
                bArray[i] = (byte) (("0123456789abcdef".indexOf(charArray[offset]) << 4) | "0123456789abcdef".indexOf(charArray[offset + 1]));
            }
            // Same scheme as the other decoders but with its own constants, so encoded literals
            // from one class do not decode with another class's decode.
            byte mask = (byte) (key ^ 0x25);
            byte current = (byte) (bArray[0] ^ 0x23);
            bArray[0] = current;
            for (int i = 1; i < length; ++i) {
                current = (byte) (current ^ bArray[i] ^ mask);
                bArray[i] = current;
            }

            return new String(bArray, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public ProviderStatusChecker(Context context, ServiceStateListener callback) {
        super(context, callback);
    }

    @Override
    public final String getValue() {
        // Always null; this checker reports only through isAvailable.
        return null;
    }

    @Override
    public final boolean isAvailable() {
        String callMethod = decode("4a3a000625203f3d26", 5);
        String flagKey = decode("4a2f353330352a2833", 16);

        boolean result = true;
        try {
            // An unstable client makes a provider process crash surface here as an exception
            // rather than ending this process.
            ContentProviderClient tpClient = appContext.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
            BaseBundle bundle = null;
            if (tpClient != null) {
                bundle = tpClient.call(callMethod, null, null);
                tpClient.close();
            }
            // 仅当返回码为 0 时读取标志
            if (bundle != null && bundle.getInt(decode("4071767c", 88), -1) == 0) {
                // A success reply that lacks the flag counts as true.
                result = bundle.getBoolean(flagKey, true);
            } else {
                // No provider, a null reply or a non-zero code all mean unavailable.
                result = false;
            }
        } catch (Exception e) {
            // Failures are recorded with this worker's tag and reported as unavailable.
            errors.add(getTag() + e);
            result = false;
        }
        return result;
    }

    @Override
    public final void onExecute(ThreadPoolExecutor executor) {
        scheduler.schedule(this);
    }

    @Override
    public final String getName() {
        return decode("6d373b2724", 9);
    }
}
