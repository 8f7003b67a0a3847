/*
 * Copies fields of a remote configuration into shared preferences, under keys built from the cache
 * configuration's prefix and suffix. It also reads back a stored enabled switch that can override
 * the configured one. report writes each value only when it passes its check: paths must match a
 * decoded pattern, flags and the deadline must differ from -1, and the token entry needs a
 * successful decryption. isEnabled reads the preferences named by PrefsStore.PREFS_NAME.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

public final class RiskReporter {

    public final PrefCacheHelper prefCacheHelper = new PrefCacheHelper();

    /**
     * Every key is rebuilt from cacheConfig.prefix and suffix, so configs with different prefixes
     * or suffixes keep separate values. The method does not return after deleting the file for an
     * empty path, so the remaining writes still run.
     */
    public final void report(Context context, CacheConfig cacheConfig, RemoteConfig remoteConfig)
    {
        String path = remoteConfig.path;
        // Without a path the cached file is removed
        if (TextUtils.isEmpty(path))
        {
            String prefix = cacheConfig.prefix;
            String suffix = cacheConfig.suffix;
            // The file name is built from the same prefix and suffix as the preference keys, so it
            // belongs to this cache configuration.
            String fileName = KeyBuilder.build(XorDecoderOne.key(), prefix, suffix);
            File file = new File(context.getFilesDir().getAbsolutePath(), fileName);
            file.delete();

            file.getAbsolutePath();
        }

        String prefix = cacheConfig.prefix;
        String suffix = cacheConfig.suffix;

        String pathKey = KeyBuilder.build(ObfuscatedStrings2.decode("11471e145a52", 114), prefix, suffix);


        if (!TextUtils.isEmpty(path))
        {
            String pathPattern = Base64Codec.decode("16090b4730085f2a7c09473070", 71);
            // A path that does not match is ignored and the previously stored path stays, while an
            // empty path is cleared to "" below.
            if (Pattern.matches(pathPattern, path))
            {
                PrefsStore.putString(context, pathKey, path);
            }
        }
        else {
            PrefsStore.putString(context, pathKey, "");
        }

        String altPath = remoteConfig.altPath;
        prefix = cacheConfig.prefix;
        suffix = cacheConfig.suffix;

        String altPathKey = KeyBuilder.build(ObfuscatedStrings2.decode("11653c3e7070", 80), prefix, suffix);
        if (!TextUtils.isEmpty(altPath))
        {
            String altPathPattern = Base64Codec.decode("16142e591513600c7a612d5a415c0b027014601512610c7a612d5a415c0b0270146014151500016236362e591513600c7a612d5a415c0b027014601512610c7a612d5a415c0b0270146014151500001518", 46);

            // Same rule as for path: a mismatch keeps the old value, and an empty value clears it.
            if (Pattern.matches(altPathPattern, altPath))
            {
                PrefsStore.putString(context, altPathKey, altPath);
            }
        }
        else {
            PrefsStore.putString(context, altPathKey, "");
        }
        int flag = remoteConfig.flagA;
        // A value of -1 marks an absent flag, so the stored flag keeps its previous value instead
        // of being overwritten.
        if (-1 != flag)
        {
            prefix = cacheConfig.prefix;
            suffix = cacheConfig.suffix;

            String flagAKey = KeyBuilder.build(ObfuscatedStrings2.decode("117b22337a7c", 78), prefix, suffix);

            PrefsStore.putInt(context, flagAKey, flag);
        }

        flag = remoteConfig.flagB;
        if (-1 != flag)
        {
            prefix = cacheConfig.prefix;
            suffix = cacheConfig.suffix;

            String flagBKey = KeyBuilder.build(ObfuscatedStrings2.decode("1150090b5346", 101), prefix, suffix);

            PrefsStore.putInt(context, flagBKey, flag);
        }

        int sequence = remoteConfig.sequence;
        // The long literal makes this long arithmetic, so large minute counts do not overflow int.
        // For example, 5 minutes gives 300000.
        long ttlMillis = remoteConfig.ttlMinutes * 60000L;
        long now = System.currentTimeMillis();

        prefix = cacheConfig.prefix;
        suffix = cacheConfig.suffix;
        String stampKey = KeyBuilder.build(ObfuscatedStrings2.decode("115a030404014d485d5157", 111), prefix, suffix);



        // Stores the current time in hexadecimal with the sequence number, in the decoded format's
        // layout. Locale.US keeps the output the same on every device locale.
        PrefsStore.putString(context, stampKey, String.format(Locale.US, ObfuscatedStrings2.decode("404f4e191858", 60), new Object[] {Long.toHexString(now), Integer.valueOf(sequence) }));

        prefix = cacheConfig.prefix;
        suffix = cacheConfig.suffix;
        String ttlKey = KeyBuilder.build(ObfuscatedStrings2.decode("11722b2c2c397d66", 71), prefix, suffix);

        PrefsStore.putLong(context, ttlKey, ttlMillis);

        String token = remoteConfig.token;
        String cipherText = remoteConfig.cipherText;
        String plainText = "";

        // Decryption runs only when both token and cipher text are present. Any failure is
        // swallowed and leaves plainText empty, which skips the token entry.
        if ((!TextUtils.isEmpty(token)) && (!TextUtils.isEmpty(cipherText)))
        {
            try
            {
                String cipherKey = ObfuscatedStrings2.decode("5471212a7974353a7a67303666772521", 20);

                plainText = AesCipher.decrypt(cipherText, cipherKey);
            }
            catch (Throwable ignored) {}
        }


        if (!TextUtils.isEmpty(plainText)) {
            // The decrypted text is stored Base64-encoded beside the token, not as plain text.
            String tokenEntry = String.format(Locale.US, ObfuscatedStrings2.decode("402e28787e2e", 93), new Object[] {token, Base64Codec.encode(plainText) });

            PrefsStore.putString(context, KeyBuilder.build(ObfuscatedStrings2.decode("163a", 15), cacheConfig.prefix, cacheConfig.suffix), tokenEntry);
        }


        long deadline = remoteConfig.deadline;
        // A deadline of -1 means none was sent, so any stored deadline is kept.
        if (-1L != deadline) {
            PrefsStore.putLong(context, KeyBuilder.build(ObfuscatedStrings2.decode("116f3620796e796a", 90), cacheConfig.prefix, cacheConfig.suffix), deadline);
        }
        EnvironmentChecker environment = remoteConfig.environment;
        if (null != environment) {
            // The environment object is turned into JSON and then Base64-encoded before it is
            // stored.
            String environmentJson = Base64Codec.encode(JsonBeanMapper.toJson(environment).toString());
            PrefsStore.putString(context, KeyBuilder.build(ObfuscatedStrings2.decode("111f4650091e09", 42), cacheConfig.prefix, cacheConfig.suffix), environmentJson);
        }
    }

    /**
     * Returns the stored override when it is exactly 1 or 0, otherwise cacheConfig.enabled. A null
     * cacheConfig makes the prefix read throw; the catch absorbs it and the result is false.
     */
    public final boolean isEnabled(Context context, CacheConfig cacheConfig)
    {
        boolean enabled = false;
        if ((cacheConfig != null) && (cacheConfig.enabled)) {
            enabled = true;
        }
        try {
            String prefix = cacheConfig.prefix;
            String suffix = cacheConfig.suffix;

            String enabledKey = KeyBuilder.build(PrefCacheHelper.decode("6b346d7c3533", 3), prefix, suffix);


            // A stored 1 or 0 overrides the configured value
            SharedPreferences prefs = context.getSharedPreferences(PrefsStore.PREFS_NAME, 0);
            // -1 is the default for a missing key. Any value other than 0 or 1, including -1,
            // falls through to the configured value.
            int stored = prefs.getInt(enabledKey, -1);
            if ((stored == 1) || (stored == 0)) {
                return 1 == stored;
            }
        }
        catch (Throwable ignored) {}

        return enabled;
    }

}
