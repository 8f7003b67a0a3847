package com.telriren.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * 绑定远程服务，以包名与签名摘要向其查询结果。
 */
public final class SignatureService extends RemoteBindingBase {

    /**
     * These fields are static, so every instance shares the last bound callback and the cached
     * package name and signature.
     */
    public static IRemoteCallback remoteCallback;
    public static String packageName  = "";
    public static String cachedSignature;

    public SignatureService(Context context, ServiceStateListener callback) {
        super(context, callback);
    }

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
            byte mask = (byte) (key ^ 0x18);
            byte current = (byte) (bArray[0] ^ 0x60);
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

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        // An explicit component plus an action aims the intent at one specific service.
        intent.setComponent(new ComponentName(decode("03222c6d63222d2d333332736d203e", 54), decode("032729686a3437322d76762c3b2626614c062a2031362434011d3c2f34212d", 51)));
        intent.setAction(decode("014c5953484f0e03424c0d0f515257481313495e4343042943554258594a514448", 86));
        return intent;
    }

    @Override
    public final String getServiceName() {
        // The name passes through this class's decode first, then through ResourceDecoder.
        return com.telriren.android.ResourceDecoder.decode(decode("125804095259404d0f1d5652445f434405045a455a585847", 93));
    }

    @Override
    public final String getName() {
        return decode("2f6679661b077e697474", 97);
    }

    @Override
    public final void onBinderConnected(IBinder binder) {
        IRemoteCallback iCallbackS = null;
        if (binder != null) {
            IInterface iInterface = binder.queryLocalInterface(BinderConstants.getDescriptor());
            // The local interface is used directly only when it implements IRemoteCallback;
            // otherwise calls go through a proxy over the binder.
            if (iInterface == null || !(iInterface instanceof IRemoteCallback)) {
                iCallbackS = new ServiceBinderProxy(binder);
            } else {
                iCallbackS = (IRemoteCallback) iInterface;
            }
        } else {
            int noBinder = BinderConstants.NO_BINDER;
        }
        // Assigned even when null, which clears any callback left from an earlier connection.
        remoteCallback = iCallbackS;
        // Scheduled only after the callback is stored, so the scheduled work sees this binding.
        scheduler.schedule(this);
    }

    @Override
    public final boolean isAvailable() {
        // Each check makes a full remote call, and only a non-empty result counts as available.
        return !TextUtils.isEmpty(getValue());
    }

    @Override
    public final String getValue() {
        String extraParam = decode("2f020415", 0);
        Context context = appContext;
        String signatureResult = null;
        if (remoteCallback != null) {
            try {
                // The package name is filled on first use and reused afterwards.
                if (TextUtils.isEmpty(packageName)) {
                    packageName = context.getPackageName();
                }
                // 首次调用时计算并缓存签名证书摘要
                if (TextUtils.isEmpty(cachedSignature)) {
                    String methodName = decode("07697a4f5a6963616d69474c636257516562647e6a6c7c7d", 115);
                    StringBuilder sb = new StringBuilder();
                    ContextHelper contextHelper = new ContextHelper(context);
                    Signature[] signatureArray = null;
                    PackageInfo packageInfo = (PackageInfo) SettingsIdHelper.invoke(SettingsIdHelper.TARGET_CLASS, methodName, contextHelper);
                    if (packageInfo != null) {
                        signatureArray = packageInfo.signatures;
                    }
                    // Only the first signature is digested. With no signatures the cache stays
                    // empty and the next call tries again.
                    if (!(signatureArray == null || signatureArray.length <= 0)) {
                        byte[] hex = MessageDigest.getInstance(decode("3336245d", 53)).digest(signatureArray[0].toByteArray());
                        int length = hex.length;
                        for (int i = 0; i < length; i++) {
                            // ORing with 256 forces three hex digits so the substring keeps
                            // exactly two; byte 0x0a becomes "10a", then "0a".
                            sb.append(Integer.toHexString((hex[i] & 255) | 256).substring(1, 3));
                        }
                        cachedSignature = sb.toString();
                    }
                }
                signatureResult = ((ServiceBinderProxy) remoteCallback).sign(packageName, cachedSignature, extraParam);
                // An empty reply is returned as null, the same as no reply.
                if (TextUtils.isEmpty(signatureResult)) {
                    return null;
                }
            } catch (Throwable th) {
                // Any failure, remote or local, gives a null result.
                th.toString();
                return null;
            }
        }
        return signatureResult;
    }
}
