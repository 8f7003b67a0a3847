package com.telriren.android;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Combines four parts: two settings values, the content of one file, and a count of matching
 * directory entries. Any failure is thrown on unchecked.
 */
public final class EnvironmentProbe2 implements InfoSource {

    public final int[] codes = {72, 73, 74, 237};

    public static String decode(String q, int p) {
        try {
            byte[] bytes = new byte[q.length() / 2];
            char[] chars = q.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
            }
            // The per-byte key is p ^ 0x1f, so p 84 gives 0x54 ^ 0x1f = 0x4b. The first byte is
            // only XORed with 56.
            byte c = (byte) (p ^ 0x1f);
            byte prev = (byte) (bytes[0] ^ 56);
            bytes[0] = prev;
            for (int w = 1; w < bytes.length; w++) {
                prev = (byte) (prev ^ bytes[w] ^ c);
                bytes[w] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        try {
            // Three keys are requested, but only the first two are read back from the returned
            // map.
            String[] keys = {
                    EnvironmentProbe2.decode("686956474d5d4b5756", 84),
                    EnvironmentProbe2.decode("705d676267626763", 107),
                    EnvironmentProbe2.decode("556a6369612426676460", 119)
            };
            String name = EnvironmentProbe2.decode("5b41574e555a5b", 77);
            StringArrayInvoker invoker = new StringArrayInvoker(keys);
            Map map =
                    (Map)
                            SettingsIdHelper.invoke(
                                    SettingsIdHelper.reflectMethod,
                                    name,
                                    invoker
                            );

            // The file path is decoded on each call. Nothing is cached.
            File file = new File(EnvironmentProbe2.decode("173563633522687a76636f7f353563636e78612b257a6c33257a6c2c76257a6c7a7d7e7d37257a6c756e6160595b65704e507d7e7d", 118));
            ByteArrayOutputStream bais = new ByteArrayOutputStream();
            String matchCountStr = "";
            FileInputStream io = null;
            String fileContent;
            // A missing or unreadable file gives null content, while an empty file gives an empty
            // string, so the two cases stay distinct.
            if (file.exists() && file.canRead()) {
                try {
                    io = new FileInputStream(file);
                    byte[] buffer = new byte[1024];

                    int n;
                    while ((n = io.read(buffer)) != -1) {
                        bais.write(buffer, 0, n);
                    }

                    byte[] buf = bais.toByteArray();
                    if (buf.length == 0) {
                        fileContent = "";
                    } else {
                        // The bytes are decoded with a decoded charset name. replaceAll treats
                        // both decoded patterns as regular expressions.
                        fileContent =
                                new String(buf, StringCodec.decode("3a5d4e3749", 28))
                                        .replaceAll(StringCodec.decode("3327", 85), "")
                                        .replaceAll(StringCodec.decode("4f", 31), "");
                    }
                } catch (Exception e) {
                    // A read failure is logged and reported as null content, the same as a missing
                    // file.
                    JsonLogCache.log(e).toString();
                    fileContent = null;
                } finally {
                    if (io != null) {
                        try {
                            io.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }

                    try {
                        bais.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            } else {
                fileContent = null;
            }

            int matchCount = 0;
            try {
                // listFiles returns null when the directory cannot be listed. The count then stays
                // 0.
                File[] files = new File(EnvironmentProbe2.decode("175503035542081a16030f1f555503030e18014b451a0c53", 22)).listFiles();
                if (files != null) {
                    int length = files.length;
                    for (int index = 0; index < length; ++index) {
                        if (files[index].getName().matches(EnvironmentProbe2.decode("6656786e4500767f0f1d64", 116))) {
                            ++matchCount;
                        }
                    }
                }
            } catch (Throwable e) {
                // keep the count reached so far
            }

            // A zero count is reported as an empty string, not "0".
            if (matchCount != 0) {
                matchCountStr = String.valueOf(matchCount);
            }

            // If the map holds fewer than two entries, both settings values are sent as null.
            return map != null && map.size() >= 2
                    ? ObfuscatedStrings.build(
                    fileContent,
                    map.get(keys[0]),
                    map.get(keys[1]),
                    matchCountStr
            )
                    : ObfuscatedStrings.build(
                    fileContent,
                    (Object) null,
                    (Object) null,
                    matchCountStr
            );
        } catch (Throwable e) {
            // Rethrows checked throwables without wrapping or declaring them.
            throw rethrow(e);
        }
    }

    @Override
    public final int[] getCodes() {
        return this.codes;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
