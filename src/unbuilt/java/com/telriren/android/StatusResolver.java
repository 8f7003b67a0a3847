/*
 * Turns the state of a SecurityInitializer and a ConnectState into a ReportItem, or null when
 * there is nothing to report. resolve may first stop a running initializer or reload its cache,
 * then asks resolveFromCache, which reports a missing sample key as 1000, a nonzero sample code as
 * 1005 and a clean sample as null. When stale data is allowed and the cached sample has expired,
 * it may reload once more before reporting 1000 with the cache message.
 */
package com.telriren.android;

import android.text.TextUtils;

import java.util.Locale;

public class StatusResolver extends TaskFactory {
    // 十六进制解码后逐字节异或还原字符串，用作类型不符时的格式化参数
    public static String formatArgument() {
        try {
            String hex = "566e5c6e2f1d5e5c5a4a5c0f1f57515a54524b0e0e4b485840474b4a0f2f6e5c6e2f0e5b4746415854191f505d464d415006";
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                int h = "0123456789abcdef".indexOf(chars[i * 2]);
                int l = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                buffer[i] = (byte) ((h << 4) | l);
            }
            byte mask = (byte) 92;
            byte prev = (byte) (0x05 ^ buffer[0]);
            buffer[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (mask ^ buffer[i] ^ prev);
                buffer[i] = prev;
            }
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final ReportItem resolve(SdkServiceBase sdkServiceBase, ConnectState connectState) {
        // Any other service type gets code 1100 with a false flag; a null argument also fails
        // instanceof and lands here.
        if (!(sdkServiceBase instanceof SecurityInitializer)) {
            String fmt = ReportItem.decode("4c6658585c454413184a5d40400153580b", 16 + 6);
            String message = String.format(Locale.US, fmt, formatArgument());
            return new ReportItem(1100, message, false);
        }

        SecurityInitializer executor = (SecurityInitializer) sdkServiceBase;
        // 已停止运行时跳过刷新检查
        boolean stopped = false;
        if (connectState.checkLocal) {
            boolean running;
            // started is read under the executor's lock so it agrees with other code holding that
            // lock, while shutdown runs outside the lock.
            synchronized (executor.lock) {
                running = executor.started;
            }
            if (running) {
                executor.shutdown();
                stopped = true;
            }
        }
        // Reloads only when nothing was stopped and the sample or its key is missing, so a good
        // cache is not fetched again.
        if (!stopped && connectState.forceRefresh) {
            CollectedSample data = (executor.cache.sample);
            if (data == null || TextUtils.isEmpty(data.key)) {
                executor.reload();
            }
        }

        // A non-null result here is either a missing key (1000) or a nonzero sample code (1005).
        ReportItem resolved = resolveFromCache(executor);
        if (resolved != null) {
            return resolved;
        }

        // Reaching here means the sample has a key and code 0, and without allowStale that counts
        // as nothing to report.
        if (!connectState.allowStale) {
            return null;
        }

        CollectedSample cached = executor.cache.sample;
        // Only an expired sample goes on: with expiresAt 5000 and the clock at 6000 it continues,
        // with expiresAt 7000 it returns null.
        if (cached == null || cached.expiresAt > System.currentTimeMillis()) {
            return null;
        }

        // A second reload, only under forceRefresh, gives a fresh sample the chance to replace the
        // expired one.
        if (connectState.forceRefresh) {
            executor.reload();
            resolved = resolveFromCache(executor);
            if (resolved != null) {
                return resolved;
            }
        }

        // Re-read because reload may have replaced the sample.
        cached = executor.cache.sample;
        if (cached == null || cached.expiresAt > System.currentTimeMillis()) {
            return null;
        }

        String msg = executor.cache.message;
        // A null message becomes empty text, since String.format would otherwise print the word
        // null.
        if (msg == null) msg = "";
        // This format uses the default locale, unlike the 1100 case, which pins Locale.US.
        msg = String.format(ReportItem.decode("58391b1d0d1b485e0c1b060647157e261302000c1a5f580a0c1a1a100106131659104d", 24 + 56), msg);
        return new ReportItem(1000, msg, false);
    }

    public static ReportItem resolveFromCache(SecurityInitializer executor) {
        CollectedSample data = executor.cache.sample;
        if (data == null || TextUtils.isEmpty(data.key)) {
            String msg = executor.cache.message;
            if (msg == null) msg = "";
            msg = String.format(ReportItem.decode("585371776771223466716c6c2d7f14596c757c2832606670707a6b6c797c337a27", 8 + 50), msg);
            return new ReportItem(1000, msg, false);
        }
        CollectedSample cached = executor.cache.sample;
        // A sample with a key and code 0 is the only case that yields null.
        if (cached != null && cached.code == 0) {
            return null;
        }
        // The 1005 item is the only one in this class built with true as its last argument.
        return new ReportItem(1005, ReportItem.decode("581e3c3a2a3c6f792b3c21216032481a2f3b3c33367f6f27213d2c3724257c", 79 + 40), true);
    }
}
