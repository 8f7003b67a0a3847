/*
 * Turns a CacheConfig, optionally overridden by a CollectedSample, into a SecurityResult holding a
 * risk level and a string value, and writes a collected sample out through Reporter. resolve picks
 * the value in order: the sample's code, then the config's value, then the config's prefix, then
 * an EncodedParams entry from ModuleRegistry looked up by the config's key. The sample and tag
 * fields are public and set from outside; only setTag is synchronized, and resolve reads sample
 * without locking.
 */
package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

public final class ConfigResolver extends MessageFormatter
{
    public final Context appContext;
    public CacheConfig config;

    public String tag;
    public CollectedSample sample;

    public ConfigResolver(Context context, CacheConfig data)
    {
        // Keeps the application context rather than the one passed in, so the resolver does not
        // hold on to an activity or other short-lived context.
        this.appContext = context.getApplicationContext();
        this.config = data;
    }

    /**
     * Parses the fixed hex string into four bytes, then XORs the first byte with 0x69 and each
     * later byte with the already-decoded previous byte and 52; any exception yields an empty
     * string.
     */
    public static String decodeName() {
        try {
            char[] chars = "354c4c4c".toCharArray();
            byte[] raw = new byte[4];
            String hexChars = "0123456789abcdef";
            for (int i = 0; i < 4; i++) {
                raw[i] = (byte) ((hexChars.indexOf(chars[i * 2]) << 4) | hexChars.indexOf(chars[i * 2 + 1]));
            }
            byte b = (byte) 52;
            raw[0] = (byte) (raw[0] ^ 0x69);
            for (int i = 1; i < 4; i++) {
                raw[i] = (byte) (raw[i] ^ raw[i - 1] ^ b);
            }
            return new String(raw, "UTF-8");
        } catch (Exception ignored) { return ""; }
    }

    /**
     * Builds the result from the sample if one is set, otherwise from the config.
     */
    public SecurityResult resolve()
    {
        int riskLevel = config.level;
        String authCode = null;

        // Reads the field once, so the null check and both reads below use the same sample even if
        // the field is replaced meanwhile.
        CollectedSample sampl = sample;
        if (sampl != null)
        {
            // A sample overrides the config's level even when its code is empty, so the level and
            // the value can come from different objects.
            authCode = sampl.code;
            riskLevel = sampl.level;
        }

        String value = config.value;
        String v = config.prefix;
        String g = config.key;

        // A non-empty sample code wins over everything in the config, and the config value is
        // replaced only when it is empty. Example: code "x" with level 1 gives "x" plus the first
        // suffix, and any other level gives "x" plus the second suffix.
        if (!TextUtils.isEmpty(authCode))
        {
            value = authCode + (riskLevel == 1 ? StringCodec.decode("583f7e7b676c777c3a2e736c787e74783b2836", 119) : StringCodec.decode("581352574b405b5016041a", 91));
        }
        else if (TextUtils.isEmpty(value))
        {
            if (!TextUtils.isEmpty(v))
            {
                value = v + (riskLevel == 1 ? StringCodec.decode("583f7e7b676c777c3a2e736c787e74783b2836", 119) : StringCodec.decode("581352574b405b5016041a", 91));
            }
            else
            {
                // Falls back to the registry's default params when the key has no entry; level 0
                // picks primary and any other level picks secondary, and an empty raw string gives
                // an empty value with no suffix.
                EncodedParams p = (EncodedParams) ModuleRegistry.entries.get(g);
                if (p == null) p = ModuleRegistry.defaultParams;
                String raw = (riskLevel == 0) ? p.primary : p.secondary;
                value = !TextUtils.isEmpty(raw) ? (raw + (riskLevel == 1 ? StringCodec.decode("583f7e7b676c777c3a2e736c787e74783b2836", 119) : StringCodec.decode("581352574b405b5016041a", 91))) : "";
            }
        }

        return new SecurityResult(riskLevel, value);
    }

    public synchronized void setTag(String tag)
    {
        this.tag = tag;
    }

    public void report(Context ctx, CollectedSample data)
    {
        // Builds one line of label, detail, extra, level and code, each followed by a separator
        // except the code, and hands it to Reporter under the type that MessageFormatter derives
        // from the config; a null code is written as empty text.
        String type = MessageFormatter.format(config);
        StringBuilder sb = new StringBuilder();
        sb.append(data.label).append(CollectedSample.decode("344b", 98));
        sb.append(data.detail).append(CollectedSample.decode("3437", 30));
        sb.append(data.extra).append(CollectedSample.decode("3420", 9));
        sb.append(data.level).append(CollectedSample.decode("3413", 58));
        String authCode = data.code;
        sb.append(authCode != null ? authCode : "");
        Reporter.write(ctx, type, sb.toString());
    }
}
