package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

/**
 * Reports under id 57 the digest of the first signature from PackageInfo.signatures. On any
 * failure it returns the encoded form of "".
 */
public final class SignatureInfoProvider extends AbstractDataProvider {
    public final int[] ids = new int[]{57};

    public SignatureInfoProvider(Context context) {
        super(context);
    }

    @Override
    public final int[] getIds() {
        return this.ids;
    }

    @Override
    public final Object get() {
        String sig = "";
        Context ctx = this.context;
        String packageName = ctx.getPackageName();

        String digest;
        String signature;
        try {
            signature = decodeKey();
            PackageAccessor info = new PackageAccessor(ctx, packageName);
            // Invoked by reflection using the name from decodeKey. A null result skips all
            // signature work.
            PackageInfo pkgInfo = (PackageInfo)ReflectionInvoker.invoke(ReflectionInvoker.PACKAGE_INFO_TARGET, signature, info);
            if (pkgInfo != null) {
                // Read before the API 28 branch. The returned digest always comes from this array,
                // not from SigningInfo.
                Signature[] sigs = pkgInfo.signatures;
                // On API 28 and later, the first content signer is also digested and passed on to
                // HelperJNI. That result is not returned.
                if (SdkVersion.isAtLeast(28)) {
                    PackageInfo pi = ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                    SigningInfo si = SigningInfoCompat.getSigningInfo(pi);
                    if (si != null) {
                        Signature[] contentsSigners = si.getApkContentsSigners();
                        // A null or empty signer list skips this step.
                        if (contentsSigners != null && contentsSigners.length != 0) {
                            String subDigest = (String)HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(73, new Object[]{contentsSigners[0].toByteArray()});
                            if (!TextUtils.isEmpty(subDigest)) {
                                HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(72, new Object[]{subDigest});
                            }
                        }
                    }
                }

                // A null or empty array throws here, and sig then stays "".
                digest = (String)HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(73, new Object[]{sigs[0].toByteArray()});
                sig = digest;
            }
        } catch (Throwable e) {
            // Errors are only logged, so get never throws.
            ExceptionLogger.log(e).toString();
        }

        return ObfuscatedStrings.encode(sig);
    }

    /**
     * Uses the fixed key 119 and first-byte constant 121 instead of a seed. Returns "" on failure.
     */
    public static String decodeKey() {
        try {
            String code = "1e75665346757f7d71755b507f7e4b4d797e786276706061";
            byte[] data = new byte[code.length() / 2];
            char[] chars = code.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (
                    "0123456789abcdef".indexOf(chars[i * 2]) << 4 |
                    "0123456789abcdef".indexOf(chars[i * 2 + 1])
                );
            }

            byte key = (byte) 119;
            data[0] = (byte)(121 ^ data[0]);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte)(data[i - 1] ^ data[i] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
