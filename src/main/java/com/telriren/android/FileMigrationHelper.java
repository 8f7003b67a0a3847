package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileMigrationHelper {

    // Decodes an obfuscated hex string using a chained XOR keyed by the seed.
    public static String decode(String hex, int seed) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x5c);
            byte prev = (byte) (bytes[0] ^ 0x55);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies an unsuffixed file to its uid-suffixed name. The source is kept, and an existing
     * target is never overwritten.
     */
    public static void migrateFile(Context context, String path, String namePrefix) {
        File file = new File(path);
        String key = decode("2756546a7b69575c7b6a764042", 39);
        String key1 = decode("2700023c2d3f01072d31201614", 113);

        // Falls back to path + separator + first 32 digest characters when the plain file is
        // missing.
        if(!file.exists()) {
            String uid = UidProvider.getUid();
            if (uid != null) {
                StringBuilder builder = TextBuilder.create(path).append(decode("78", 66));
                String sign = DigestUtil.hash(uid);
                // The digest must be at least 32 characters long, or substring throws.
                builder.append(!TextUtils.isEmpty(sign) ? sign.substring(0, 32) : sign);
                file = new File(builder.toString());

                if(!file.exists()) {
                    return;
                }
            }
        }

        String name = FileMigrationHelper.computeName(false, file.getName());
        // Holds when UidProvider returns null, since computeName then leaves the name unchanged.
        if(file.getName().equals(name)) {
            return;
        }

        // A marker in PrefsStore's preferences skips a migration already done for this prefix.
        if (decode("0122292e3e3236303e3e3f", 110).equals(namePrefix)) {
            SharedPreferences sp = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
            String value = sp.getString(key, "");
            if(decode("64", 74).equals(value)) {
                return;
            }
        }

        if (decode("21421b1c5d575e59480b165f1b4c", 14).equals(namePrefix)) {
            SharedPreferences sp = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
            String value = sp.getString(key1, "");
            if(decode("64", 2).equals(value)) {
                return;
            }
        }

        File to = new File(file.getParent(), name);

        if(!file.exists() || to.exists()){
            return;
        }
        String fromPath = file.getAbsolutePath();
        String toPath = to.getAbsolutePath();
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(fromPath);
            outputStream = new FileOutputStream(toPath);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
        } catch (Throwable ignored) {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            return;
        }
        IoUtils.closeQuietly(inputStream);
        IoUtils.closeQuietly(outputStream);
        // Sets the marker checked above, so later calls skip this prefix.
        if(decode("01242f2838343036383839", 104).equals(namePrefix)) {
            PrefsStore.putString(context, key, decode("64", 17));
        }

        if(decode("21722b2c6d676e69783b266f2b7c", 62).equals(namePrefix)) {
            PrefsStore.putString(context, key1, decode("64", 66));
        }
    }

    /**
     * Copies a preference value to its uid-suffixed key in PrefsStore's preferences. The source
     * entry is left in place.
     */
    public static void migratePref(Context context, String key){
        String key1 = decode("276a685647556b6047564a7c6b", 27);
        String key2 = decode("27181a243527191f3529380e19", 105);
        SharedPreferences sp = context.getSharedPreferences(decode("337d445a6d7f656177", 42), Context.MODE_PRIVATE);
        String value = sp.getString(key, "");

        // Falls back to the key with the digest suffix, read from a second preferences file.
        if(TextUtils.isEmpty(value)) {
            String uid = UidProvider.getUid();
            if (uid != null) {
                StringBuilder builder = TextBuilder.create(key).append(decode("78", 27));
                String sign = DigestUtil.hash(uid);
                builder.append(!TextUtils.isEmpty(sign) ? sign.substring(0, 32) : sign);
                SharedPreferences sp1 = context.getSharedPreferences(decode("33330a1423312b2f39", 100 ) , Context.MODE_PRIVATE);
                value = sp1.getString(builder.toString(), "");
            }
            if(TextUtils.isEmpty(value)) {
                return;
            }
        }

        if(decode("0129222535393d3b353534", 101).equals(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
            String value1 = prefs.getString(key1, "");
            if(decode("64", 9).equals(value1)) {
                return;
            }
        }

        if(decode("217d242362686166773429602473", 49).equals(key)) {
            SharedPreferences prefs = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
            String value1 = prefs.getString(key2, "");
            if(decode("64", 50).equals(value1)) {
                return;
            }
        }
        String name = FileMigrationHelper.computeName(false, key);
        if(key.equals(name)) {
            return;
        }
        SharedPreferences sp1 = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
        String value1 = sp1.getString(name, "");
        // An existing value under the new key always wins over the copied one.
        if(!TextUtils.isEmpty(value1)) {
            return;
        }
        PrefsStore.putString(context, name, value);
        if(decode("01676c6b7b7773757b7b7a", 43).equals(key)) {
            PrefsStore.putString(context, key1, decode("64", 14));
        }

        if(decode("214a1314555f565140031e571344", 6).equals(key)) {
            PrefsStore.putString(context, key2, decode("64", 45));
        }
    }

    /**
     * Appends a separator and the first 32 digest characters of the uid. With isDot, the fixed
     * suffix goes on first. A null uid returns the name unsuffixed.
     */
    public static String computeName(boolean isDot, String fileName) {
        String id = UidProvider.getUid();
        String suffix = decode("25445547", 9);
        String signSuffix = decode("78", 96);
        String name = isDot ? TextBuilder.create(fileName).append(suffix).toString() : fileName;
        if (null != id) {
            StringBuilder builder = TextBuilder.create(name).append(signSuffix);
            String sign = DigestUtil.hash(id);
            builder.append(!TextUtils.isEmpty(sign) ? sign.substring(0, 32) : sign);

            return builder.toString();
        }

        return name;
    }

    /**
     * Result is prefix + separator + digest(host + separator + path + separator + uid). A null uid
     * is concatenated as the text "null".
     */
    public static String buildSignature(String prefix, CacheConfig config) {
        String separator = decode("78", 28);
        String suffix = decode("78", 54);
        String server = config.host + separator + config.path + suffix + UidProvider.getUid();
        StringBuilder builder = TextBuilder.create(prefix).append(decode("78", 86));
        builder.append(DigestUtil.hash(server));

        return builder.toString();
    }

    /**
     * Moves a value from the uid-free old key to the uid-bound new key. When the new key already
     * holds a value, the old entry is simply dropped.
     */
    public static void syncPair(Context context, CacheConfig config) {
        String serverSep = decode("78", 19);
        String sep = decode("78", 10);
        String oldPrefix =  decode("213d64743020", 113);
        String oldServer =  config.host + serverSep + config.path;
        StringBuilder oldKeyBuilder = TextBuilder.create(oldPrefix).append(sep);
        oldKeyBuilder.append(DigestUtil.hash(oldServer));
        String oldKey = oldKeyBuilder.toString();
        String newPrefix =  decode("211c45551101", 80);
        String newKey = buildSignature(newPrefix, config);
        if (!oldKey.equals(newKey)) {
            SharedPreferences prefs = context.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
            String oldDomain = prefs.getString(oldKey, "");
            String newDomain = prefs.getString(newKey, "");

            if (!TextUtils.isEmpty(oldDomain)) {
                if (TextUtils.isEmpty(newDomain)) {
                    // Put comes before remove, so an interruption leaves the value under both keys
                    // rather than neither.
                    PrefsStore.putString(context, newKey, oldDomain);
                    PrefsStore.remove(context, oldKey);
                } else {
                    PrefsStore.remove(context, oldKey);
                }
            }
        }
    }

}
