/*
 * Searches the key store for certificates whose alias starts with a fixed prefix and whose subject
 * or issuer fields contain a keyword, and serves the last result from a five-minute cache.
 * initialize replaces the shared KEYWORDS set. When the cache is missing or stale, it submits one
 * request to InstanceHolder.INSTANCE.service, using REFRESHING so concurrent callers do not submit
 * twice. refreshCache runs the scan, stores its result with the boot-clock time and clears
 * REFRESHING. get returns the cached string while it is fresh and an empty string otherwise.
 */
package com.telriren.android;

import android.os.SystemClock;

import com.appsflyer.internal.o_2;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 风险扫描：维护 KEYWORDS；检测密钥库中的证书是否命中关键字。
 */
public final class RiskScanner extends InfoProvider {

    /**
     * Default keywords that seed KEYWORDS when the class loads.
     */
    public static final String[] BLOCKED_NAMES = {
            decode("08474440535e59", 94),
            decode("192f2d373a2d32", 42),
            decode("1c43414c44455b", 66),
            decode("170d1410140b141e08", 7),
            decode("182b3b3e3f3a20212d", 50),
            decode("0a627d7761746c6f", 110),
            decode("1265797d7d62797a7e7b64", 119),
            decode("00656f", 112)
    };
    /**
     * Last scan result with the elapsedRealtime time it was stored; null until refreshCache first
     * succeeds, and its value may be an empty string when nothing matched.
     */
    public static final AtomicReference<NamedTimestamp> CACHE = new AtomicReference<>();
    /**
     * Set by initialize before submitting, and cleared by refreshCache or by initialize when the
     * request did not start.
     */
    public static final AtomicBoolean REFRESHING = new AtomicBoolean(false);
    /**
     * Iteration and the clear-then-add replacement both also synchronize on the set itself, the
     * same lock the synchronized wrapper uses, so readers never see a half-replaced set.
     */
    public static final Set<String> KEYWORDS =
            Collections.synchronizedSet(new HashSet<>(Arrays.asList(BLOCKED_NAMES)));

    public final int[] ids = {255};

    public RiskScanner(SdkConfig sdkConfig, List firstParam) {
        super(sdkConfig);
        // 构造时立即注入规则，并在需要时触发刷新
        initialize(sdkConfig, firstParam);
    }

    @Override
    public final Object get() {
        NamedTimestamp c = CACHE.get();
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes; a result
        // stored at 1,000,000 ms is served through 1,299,999 ms.
        if (c != null && SystemClock.elapsedRealtime() - c.timestamp < 5 * 60 * 1000L) {
            return c.value;
        }
        return "";
    }

    @Override
    public final int[] getIds() { return ids; }

    /**
     * 解码十六进制形式的混淆字符串，失败时返回空字符串。
     */
    public static String decode(String source, int xorKey) {
        try {
            byte[] bytes = new byte[source.length() / 2];
            char[] chars = source.toCharArray();
            String hex = "0123456789abcdef";
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) ((hex.indexOf(chars[2 * i]) << 4) | hex.indexOf(chars[2 * i + 1]));
            byte key = (byte) (xorKey ^ 0xe);
            byte b = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = b;
            for (int i = 1; i < bytes.length; i++) {
                b = (byte) (b ^ bytes[i] ^ key);
                bytes[i] = b;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 读取证书信息，连同当前开机时长写入缓存，并清除刷新标记。
     */
    public static void refreshCache() {
        try {
            String s = getCertificateInfo();
            long now = SystemClock.elapsedRealtime();
            CACHE.set(new NamedTimestamp(now, s));
        } catch (Throwable t) {
        }
        // Runs even when the scan throws, so the old cache stays but the next initialize can
        // request again.
        REFRESHING.set(false);
    }

    /**
     * 注入关键字并按需刷新缓存：
     *  - 若 isAllowed 成立则直接返回
     *  - 若缓存缺失或过期且未在刷新中，则提交刷新任务
     *  - 使用 KEYWORDS 判定“命中”集合
     */
    public static void initialize(SdkConfig config, List newKeywords) {
        if(isAllowed(config, new int[]{255})) {
            return;
        }
        // ① 规则注入到 KEYWORDS（全量替换为本次入参；为空时回落到内置黑名单）
        synchronized (KEYWORDS) {
            KEYWORDS.clear();
            if (newKeywords != null && !newKeywords.isEmpty()) {
                KEYWORDS.addAll(newKeywords);
            } else {
                KEYWORDS.addAll(Arrays.asList(BLOCKED_NAMES));
            }
        }
        // ② 缓存是否需要刷新（缺失或过期）
        NamedTimestamp c = CACHE.get();
        // The >= 300000 check mirrors get's < 5 * 60 * 1000, so exactly the entries that get stops
        // serving trigger a refresh.
        boolean needRefresh = (
                c == null ||
                        (SystemClock.elapsedRealtime() - c.timestamp >= 300000L)
        );

        // Only the caller that flips the flag from false to true submits; a request the service
        // reports as not started resets the flag for the next caller.
        if (needRefresh && REFRESHING.compareAndSet(false, true)) {
            boolean started = InstanceHolder.INSTANCE.service.request(new o_2(1));
            if (!started) {
                REFRESHING.set(false);
            }
        }
    }

    /**
     * 判断字符串是否包含任一关键字（基于动态 KEYWORDS，忽略大小写）
     */
    public static boolean containsKeyword(String s) {
        if (s == null) return false;
        // Lowercasing with Locale.US keeps matching independent of the device locale, where rules
        // such as the Turkish dotted i would change letters.
        String lowered = s.toLowerCase(Locale.US);
        String[] arr;
        synchronized (KEYWORDS) {
            // Copying under the lock lets the loop run unlocked, with no concurrent modification
            // if initialize replaces the set meanwhile.
            arr = KEYWORDS.toArray(new String[0]);
        }
        for (String k : arr) {
            if (lowered.contains(k.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 扫描密钥库中以指定前缀命名的 X.509 证书，若主体或颁发者的指定字段包含任一关键字，
     * 返回时间戳与主体、颁发者拼接成的字符串；未命中时返回空字符串。
     */
    public static String getCertificateInfo() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        String result = "";
        KeyStore keyStore = KeyStore.getInstance(decode("3b2c09151e050e24011124181e14", 13));
        keyStore.load(null, null);
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            // Null aliases and aliases lacking the fixed prefix are skipped.
            if (alias == null || !alias.startsWith(decode("0943434e58411e", 71))) {
                continue;
            }
            Certificate certificate = keyStore.getCertificate(alias);
            if (certificate instanceof X509Certificate) {
                X509Certificate x509Certificate = (X509Certificate) certificate;
                String subjectName = x509Certificate.getSubjectX500Principal().getName();
                String issuerName = x509Certificate.getIssuerX500Principal().getName();

                long timestamp = System.currentTimeMillis();
                // 直接在这里使用 containsKeyword 判断
                if (timestamp > 0) {
                    // Two fields are checked in the subject and then in the issuer, stopping at
                    // the first hit; a missing field yields an empty string.
                    if (containsKeyword(findValue(subjectName, decode("391b", 24))) ||
                            containsKeyword(findValue(subjectName, decode("35", 53))) ||
                            containsKeyword(findValue(issuerName, decode("391b", 24))) ||
                            containsKeyword(findValue(issuerName, decode("35", 53)))) {
                        // Result format: wall-clock milliseconds, a separator, the subject name, a
                        // second separator, then the issuer name.
                        result = timestamp +
                                decode("060a4c1f", 11) +
                                (subjectName == null ? "" : subjectName) +
                                decode("5a1d074e", 90) +
                                (issuerName == null ? "" : issuerName);
                    }
                }

                // The first matching certificate ends the scan, so later matches are not reported.
                if (!result.isEmpty()) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 从X.500格式的字符串中提取指定字段的值
     * @param x500Str 完整的X.500格式字符串
     * @param prefix 要查找的字段前缀
     * @return 字段对应的值，未找到时返回空字符串
     */
    public static String findValue(String x500Str, String prefix) {
        // 如果输入字符串为空，直接返回空字符串
        if (x500Str == null) return "";
        // 构建完整的前缀字符串
        String prefixWithEquals = prefix.concat(decode("47", 63));
        // Splits on commas and trims each part; for "A, B" it tries "A" then "B", and returns the
        // text after the built prefix from the first part that starts with it.
        int start = 0;
        int length = x500Str.length();
        // 遍历字符串寻找字段
        while (start < length) {
            // 查找下一个逗号的位置
            int commaIndex = x500Str.indexOf(',', start);
            // 如果没有逗号，则处理到字符串末尾
            if (commaIndex < 0) commaIndex = length;
            // 提取子字符串
            String part = x500Str.substring(start, commaIndex).trim();
            if (part.startsWith(prefixWithEquals)) {
                return part.substring(prefixWithEquals.length());
            }
            start = commaIndex + 1;
        }
        return "";
    }

}
