package com.telriren.android;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.telriren.android.shell.common.HelperJNI;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Reads a MediaDrm property and keeps it encrypted in SharedPreferences.
 */
public final class DrmDeviceIdProvider
        extends AbstractDataProvider
{
    /**
     * The single code this provider reports.
     */
    public final int[] codes = {146};

    public DrmDeviceIdProvider(Context context, CacheConfig cacheConfig, SdkConfig sdkConfig)
    {
        super(context, cacheConfig, sdkConfig);
    }

    public static String decode(String input, int key)
    {
        try
        {
            byte[] bytes = new byte[input.length() / 2];
            char[] chars = input.toCharArray();
            int index = 0;
            while (index < bytes.length)
            {
                bytes[index] = ((byte) ((("0123456789abcdef".indexOf(chars[index * 2]) << 4) | "0123456789abcdef".indexOf(chars[(index * 2) + 1]))));
                ++index;
            }

            // The per-byte key is key ^ 55, so key 110 gives 0x6e ^ 0x37 = 0x59.
            byte keyByte = (byte) (key ^ 55);
            byte prev = (byte) (bytes[0] ^ 49);
            bytes[0] = prev;
            index = 1;
            while (index < bytes.length)
            {
                prev = (byte) (prev ^ bytes[index] ^ keyByte);
                bytes[index] = prev;
                ++index;
            }

            return new String(bytes, "UTF-8");
        }
        catch (Exception ex)
        {
            return "";
        }
    }

    /**
     * Returns the hex of a MediaDrm byte property. A cached copy is used when it is complete, and
     * the cached value is the fallback on any failure. Excluded devices get null.
     */
    @Override
    public final Object get()
    {
        Context ctx = this.context;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        MediaDrm mediaDrm = null;
        // Devices matching a decoded brand plus one of two models, or a decoded manufacturer on
        // API 30, get null before any cache or DRM access.
        if (decode("424b55475f4250", 110).equals(brand) && (decode("62067874691b196c", 47)
                .equals(model) || decode("620e707c6113116f", 39)
                .equals(model))
                || decode("62190b14011a1d1508", 48).equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT == 30)
        {
            return null;
        }
        else
        {
            String cacheKey = decode("557b725f5b6a6564", 90); // 缓存key
            String encryptedInfo = null;
            if (!TextUtils.isEmpty(cacheKey))
            {
                String aesKey = AesCipher.getKey();
                String decryptionKey = UidProvider.getUid();
                // The preference key is the cache key, then ConstantTable.lookup(29), then the
                // first 32 characters of the uid digest. A non-empty digest must be at least 32
                // characters long. The write path below builds its key the same way, and both keys
                // must match for a stored value to be found later.
                StringBuilder keyBuilder = BuilderHelper.newBuilder(cacheKey)
                        .append(ConstantTable.lookup(29));
                String digest = DigestUtil.digest(decryptionKey);
                String aesEncryptedKey = keyBuilder
                        .append(!TextUtils.isEmpty(digest) ? digest.substring(0, 32) : digest)
                        .toString();

                // Mode 0 opens the preferences file privately.
                String encryptedValue = ctx.getSharedPreferences(PrefsStore.PREFS_FILE, 0).getString(aesEncryptedKey, null); // 获取缓存值
                if (encryptedValue != null && !encryptedValue.equals(null))
                {
                    Charset charset = StandardCharsets.UTF_8; // 定义了decode使用的编码
                    byte[] bytes1 = encryptedValue.getBytes(charset); // 获取字节数组
                    // Flags 11 are URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1). They must match
                    // the encodeToString call used on write.
                    byte[] bytes2 = Base64.decode(bytes1, 11); // 对字节数组做base64解码
                    bytes1 = AesCipher.decrypt(bytes2, aesKey, AesCipher.getIv()); // 对解码后的字节数组做解密
                    // A failed decrypt leaves no cached value, so the DRM is queried again.
                    encryptedInfo = bytes1 != null ? new String(bytes1, charset) : null; // 得到明文
                }
                else
                {
                    encryptedInfo = null; // 没有缓存数据
                }
            }

            String cachedValue = null;
            if (!TextUtils.isEmpty(encryptedInfo))
            {
                // 有缓存值时先从缓存中读取
                try
                {
                    JSONObject jsonObject = new JSONObject(encryptedInfo);
                    // optString returns an empty string, not null, when the field is absent.
                    cachedValue = jsonObject.optString(decode("557c6e62777b5150", 74));
                    try
                    {
                        String cachedExtra = jsonObject.optString(decode("421f0f1f0e1214043c201a1a00", 62));
                        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(76, new Object[]{cachedExtra == null ? "" : cachedExtra});
                        // The cache is returned only when both fields are non-empty. Otherwise the
                        // DRM is read again, and cachedValue is kept as the fallback.
                        if (!TextUtils.isEmpty(cachedValue) && !TextUtils.isEmpty(cachedExtra))
                        {
                            return cachedValue;
                        }
                    }
                    catch (Throwable ex)
                    {
                        // do nothing
                    }
                }
                catch (Throwable ex)
                {
                    // A malformed cached JSON discards the cached value entirely.
                    cachedValue = null;
                }
            }

            // MediaDrm requires API 18. Older devices return only the cached value.
            if (SdkVersion.isAtLeast(18))
            {
                UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
                String propertyHex;
                try
                {
                    // If the fixed scheme UUID is unsupported, no MediaDrm is created.
                    if (!MediaDrm.isCryptoSchemeSupported(uuid))
                    {
                        return cachedValue;
                    }
                    mediaDrm = new MediaDrm(uuid);
                    byte[] propertyBytes = mediaDrm.getPropertyByteArray(decode("550f1d1104083e3509160a1e2223", 57));
                    if (propertyBytes.length != 0)
                    {
                        StringBuilder hexString = new StringBuilder();

                        for (int index = 0; index < propertyBytes.length; ++index)
                        {
                            // Locale.US keeps the hex digits independent of the device locale.
                            hexString.append(String.format(Locale.US, KeyValues.hexFormat(), propertyBytes[index]));
                        }

                        propertyHex = hexString.toString();
                    }
                    else
                    {
                        propertyHex = null;
                    }
                }
                catch (Throwable e)
                {
                    // A MediaDrm created before the failure is released. Both API branches do the
                    // same thing.
                    if (mediaDrm != null)
                    {
                        if (SdkVersion.isAtLeast(28))
                        {
                            mediaDrm.release();
                            return cachedValue;
                        }
                        mediaDrm.release();
                    }

                    return cachedValue;
                }

                // mediaDrm is non-null here because construction succeeded, and it must be
                // released before returning.
                if (TextUtils.isEmpty(propertyHex))
                {
                    if (SdkVersion.isAtLeast(28))
                    {
                        mediaDrm.release();
                        return cachedValue;
                    }

                    mediaDrm.release();
                    return cachedValue;
                }

                String propertyStr = "";
                try
                {
                    try
                    {
                        // A failure here leaves an empty string, and the result is still cached.
                        propertyStr = mediaDrm.getPropertyString(decode("422a3a2a3b27213109152f2f35", 11));
                    }
                    catch (Throwable ex)
                    {
                        // do nothing
                    }

                    HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(76, new Object[]{propertyStr != null ? propertyStr : ""});
                    JSONObject jsonObject = new JSONObject();
                    // The hex and the string are stored under separate fields. The cache read
                    // above requires both to be non-empty.
                    jsonObject.put(decode("5513010d18143e3f", 37), propertyHex);
                    jsonObject.put(decode("427e6e7e6f7375655d417b7b61", 95), propertyStr);
                    cacheKey = decode("55727b5652636c6d", 83); // 定义key
                    encryptedInfo = jsonObject.toString();
                    if (!TextUtils.isEmpty(cacheKey) && !TextUtils.isEmpty(encryptedInfo))
                    {
                        String aesKey = AesCipher.getKey();
                        String decryptionKey = UidProvider.getUid();
                        StringBuilder keyBuilder = new StringBuilder()
                                .append(cacheKey)
                                .append(ConstantTable.lookup(29));
                        String digest = DigestUtil.digest(decryptionKey);
                        String aesEncryptedKey = keyBuilder
                                .append(!TextUtils.isEmpty(digest) ? digest.substring(0, 32) : digest)
                                .toString(); // 缓存最终key

                        String iv = AesCipher.getIv();
                        byte[] encodeBytePlain = encryptedInfo.getBytes(StandardCharsets.UTF_8);
                        byte[] encryptedBytes = AesCipher.encrypt(encodeBytePlain, aesKey, iv); // 加密，得到密文
                        // A null ciphertext skips the write. The fresh hex is still returned.
                        if (encryptedBytes != null)
                        {
                            PrefsStore.save(ctx, aesEncryptedKey, Base64.encodeToString(encryptedBytes, 11));
                        }
                    }
                }
                catch (Throwable e)
                {
                    // A failure while building or storing the cache returns the old cached value,
                    // not the hex that was just read.
                    if (mediaDrm != null)
                    {
                        if (SdkVersion.isAtLeast(28))
                        {
                            mediaDrm.release();
                            return cachedValue;
                        }
                        mediaDrm.release();
                    }

                    return cachedValue;
                }

                if (SdkVersion.isAtLeast(28))
                {
                    mediaDrm.release();
                }
                else
                {
                    mediaDrm.release();
                }

                // The fresh hex is returned even when the cache write was skipped.
                return propertyHex;
            }

            return cachedValue;
        }
    }

    @Override
    public final int[] getCodes()
    {
        return this.codes;
    }
}
