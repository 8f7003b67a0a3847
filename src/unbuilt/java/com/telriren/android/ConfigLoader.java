/*
 * Builds an SdkConfig from values kept under keys made by KeyBuilder from cacheConfig's prefix and
 * suffix, most of them in the PrefsStore.PREFS_NAME preferences file, plus the session data held
 * by the shared collector. Most parts are read on their own and fall back to a default when
 * missing or when reading throws, so a partial store still gives a complete config. The options
 * read is not guarded this way, so a failure there ends the load with an exception.
 * DEFAULT_COLLECTOR is prepared before the later reads and then supplies the session data;
 * InitWorker stores remote config through the same collector.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;

/**
 * Assembles a SdkConfig from multiple sources.
 * 组装SdkConfig
 */
public abstract class ConfigLoader {

    /**
     * Shared by every load and by InitWorker, so whatever one stores is what the next load reads.
     */
    public static final RiskReportCollector DEFAULT_COLLECTOR = new RiskReportCollector();

    public static SdkConfig load(final Context context, final CacheConfig cacheConfig) {
        // Either argument null gives a default SdkConfig without touching preferences.
        if (context == null || cacheConfig == null) {
            return new SdkConfig();
        }

        boolean allowEnergy = true;
        try {
            final int i = ConfigDecoder.readInt(context, cacheConfig.keyPrefix, cacheConfig.keySuffix);
            final int p = i;
            // Draws a whole number from 0 to 99 that is stored as a float.
            final float f = new SecureRandom().nextInt(100);
            final float r = f;
            // The stored value works as a percent chance of turning energy off: p = 30 turns it
            // off for draws 0 to 29, p = 0 or any negative value always allows it, and p of 100 or
            // more always turns it off.
            if (!(0 == p) && !(r >= p)) {
                allowEnergy = false;
            } else {
                allowEnergy = true;
            }
        } catch (final Throwable st) {
            // A failed read allows energy rather than blocking it.
            allowEnergy = true;
        }

        boolean allowFingerprint;
        try {
            final String fingerprintName = ConfigDecoder.decode("6b11484a1207", 38);
            final String fingerprintKeyName = fingerprintName;
            final String fingerprintKey = KeyBuilder.build(fingerprintKeyName, cacheConfig.keyPrefix, cacheConfig.keySuffix);
            final SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsStore.PREFS_NAME, 0);
            final int i = 1;
            final int defaultValue = i;
            // A missing key reads as 1 and so allows fingerprinting; only a stored value other
            // than 1 turns it off.
            final int i2 = sharedPreferences.getInt(fingerprintKey, defaultValue);
            final int f = i2;
            final int expected = 1;
            if (!(f == expected)) {
                allowFingerprint = false;
            } else {
                allowFingerprint = true;
            }
        } catch (final Throwable st) {
            allowFingerprint = true;
        }


        final RiskReportCollector collector = DEFAULT_COLLECTOR;
        // This must run before sessionStore.load further down, which reads from the same
        // collector.
        collector.prepare(context, cacheConfig);

        int[] enabledBindings = null;
        try {
            final int[] i = ConfigDecoder.readIntArray(context, cacheConfig.keyPrefix, cacheConfig.keySuffix);
            enabledBindings = i;
        } catch (final Throwable st) {
            enabledBindings = null;
        }
        // A null or failing read becomes an empty array, so SdkConfig never gets null bindings.
        if (enabledBindings == null) {
            enabledBindings = new int[0];
        }

        final String optionsName = ConfigDecoder.decode("6b6d34227b6c7b", 90);
        final String optionsKeyName = optionsName;
        final String optionsKey = KeyBuilder.build(optionsKeyName, cacheConfig.keyPrefix, cacheConfig.keySuffix);
        final String prefsName = PrefsStore.PREFS_NAME;
        final int i = 0;
        final int c = i;
        final SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, c);
        // Unlike the reads above, this lookup and its decoding are outside any try, so a failure
        // here is thrown from load.
        final String str = sharedPreferences.getString(optionsKey, null);
        final String optionsJson = Base64Codec.decode(str);

        BindingOptions enabledRules;
        if (!TextUtils.isEmpty(optionsJson)) {
            enabledRules = (BindingOptions) JsonBeanMapper.fromJson(optionsJson, BindingOptions.class);
        } else {
            enabledRules = new BindingOptions();
        }

        // fromJson can still give null for JSON that does not map, so this check is needed even
        // when the text was not empty.
        if (enabledRules == null) {
            enabledRules = new BindingOptions();
        }

        final String storedRules;
        RuleRegistry ruleRegistry = null;
        try {
            final String rulesName = ConfigDecoder.decode("6b277e7c3232", 16);
            final String rulesKeyName = rulesName;
            final String rulesKey = KeyBuilder.build(rulesKeyName, cacheConfig.keyPrefix, cacheConfig.keySuffix);
            final String rulesPrefsName = PrefsStore.PREFS_NAME;
            final int rulesMode = 0;
            final int rulesModeValue = rulesMode;
            final SharedPreferences rulesPrefs = context.getSharedPreferences(rulesPrefsName, rulesModeValue);
            final String defaultString = "";
            final String defaultValue = defaultString;
            final String storedValue = rulesPrefs.getString(rulesKey, defaultValue);
            storedRules = storedValue;
            String rulesToParse = null;
            // Stored rules win; when none are stored, the options' default JSON is used, which is
            // why the options are built first.
            if (!TextUtils.isEmpty(storedRules)) {
                rulesToParse = storedRules;
            } else {
                rulesToParse = enabledRules.getDefaultJson();
            }
            final RuleRegistry registry = ConfigDecoder.parseRules(rulesToParse);
            ruleRegistry = registry;
        } catch (final Throwable st) {
            ruleRegistry = null;
        }

        // A parse failure, or a parse that gives null, leaves an empty registry.
        if (ruleRegistry == null) {
            ruleRegistry = new RuleRegistry();
        }

        SessionData sessionData = collector.sessionStore.load(context, cacheConfig);
        if (sessionData == null) {
            sessionData = new SessionData();
        }

        final String longName = ConfigDecoder.decode("6b40190f56415645", 119);
        final String longKeyName = longName;
        final String longKey = KeyBuilder.build(longKeyName, cacheConfig.keyPrefix, cacheConfig.keySuffix);
        final String longPrefsName = PrefsStore.PREFS_NAME;
        final int i3 = 0;
        final int c3 = i3;
        final SharedPreferences sharedPreferences3 = context.getSharedPreferences(longPrefsName, c3);
        // -1 marks a value that was never stored.
        final long defaultValue3 = -1;
        final long storedLong = sharedPreferences3.getLong(longKey, defaultValue3);

        return new SdkConfig(allowEnergy, allowFingerprint, enabledBindings, ruleRegistry, sessionData, enabledRules, storedLong);
    }

}
