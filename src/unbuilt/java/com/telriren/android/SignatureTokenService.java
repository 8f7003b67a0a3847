/*
 * Binds to an external service and asks it for a token, identifying the caller by package name and
 * a hex digest of its first signing certificate. onServiceBound stores the service interface in a
 * static field and then notifies the listener, and getToken returns null until that has happened.
 * The package name, signature hash and service live in static fields, so every instance shares
 * them. isAvailable just calls getToken, so each availability check makes a remote call.
 */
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
 * Remote binding that asks the bound service for a token, keyed by the package name
 * and the hex digest of the first signing certificate.
 */
public final class SignatureTokenService extends RemoteBindingBase {
    /**
     * Stays null when no signature could be read, so the next getToken call tries again.
     */
    public static String signatureHash;
    public static String packageName = "";
    /**
     * Set by onServiceBound. It is null before binding or after a bind with a null binder.
     */
    public static IRemoteService remoteService;

    public SignatureTokenService(Context context, ServiceStateListener listener) {
        super(context, listener);
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String decode(String s, int i) {
        try {
            char[] toCharArray = s.toCharArray();
            int length2 = s.length() / 2;
            byte[] bytes = new byte[length2];
            for (int i3 = 0; i3 < length2; i3++) {
                int length = i3 * 2;
                bytes[i3] = (byte) ((("0123456789abcdef".indexOf(toCharArray[length]) << 4) | "0123456789abcdef".indexOf(toCharArray[length + 1])));
            }
            byte b = (byte) (i ^ 0x36);
            bytes[0] = (byte) (bytes[0] ^ 0x37);
            for (int i2 = 1; i2 < length2; i2++) {
                bytes[i2] = (byte) ((bytes[i2] ^ b) ^ bytes[i2 - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getToken() {
        Context context = this.context;
        String key = decode("784f4958", 99);
        // Returns before any package work when nothing is bound to ask.
        if (remoteService == null) {
            return null;
        }
        String token;
        boolean empty;
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            if (TextUtils.isEmpty(signatureHash)) {
                String str = decode("50786b5e4b7872707c78565d727346407473756f7b7d6d6c", 76);
                PackageInfoProvider2 provider = new PackageInfoProvider2(context);
                // Package info comes through SettingsIdHelper.invoke with a PackageInfoProvider2.
                // A null result leaves the hash unset.
                PackageInfo packageInfo = (PackageInfo) SettingsIdHelper.invoke(SettingsIdHelper.target, str, provider);
                Signature[] signatureArr;
                if (packageInfo != null) {
                    signatureArr = packageInfo.signatures;
                } else {
                    signatureArr = null;
                }
                if (signatureArr != null && signatureArr.length > 0) {
                    String algorithm = decode("644f5d24", 98);
                    byte[] signatureBytes = signatureArr[0].toByteArray();
                    // The algorithm name is decoded at run time. If getInstance rejects it, the
                    // Throwable catch returns null.
                    byte[] digest = MessageDigest.getInstance(algorithm).digest(signatureBytes);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    for (byte b : digest) {
                        // OR-ing with 256 forces three hex digits, so the substring keeps two
                        // digits with any leading zero. Byte -1 gives 0x1ff and so "ff", and byte
                        // 5 gives 0x105 and so "05".
                        stringBuilder2.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                    }
                    signatureHash = stringBuilder2.toString();
                }
            }
            // The signature hash passed here may still be null when no certificate was found.
            token = ((RemoteServiceProxy) remoteService).lookup(packageName, signatureHash, key);
            empty = TextUtils.isEmpty(token);
        } catch (Throwable th) {
            th.toString();
            return null;
        }
        // An empty token counts as no token.
        if (empty) {
            return null;
        }
        return token;
    }

    @Override
    public final boolean isAvailable() {
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public final Intent createBindIntent() {
        // Targets an explicit component and sets an action, with both names decoded from constants
        // on each call.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(decode("543a3475703b2a3b2327687729233d313b", 0),
                decode("54434d0c094253425a5e110e505a4448420528624e44555240506579584b504549", 121)));
        intent.setAction(decode("560d1812090e4f42030d4c490213021a1e514e101a040802456e101a041e1902140319180b100509", 57));
        return intent;
    }

    @Override
    public final String getSdkVersion() {
        // The version text is a decoded constant run through TextProcessor.process.
        return TextProcessor.process(decode("455509045f544d4002105b5f49524e49080957485755554a", 126));
    }

    @Override
    public final void onServiceBound(IBinder iBinder) {
        IRemoteService remoteServiceProxy;
        if (iBinder == null) {
            int i = BinderStub2.code;
            remoteServiceProxy = null;
        } else {
            // A binder in the same process hands back its local IRemoteService directly, and any
            // other binder is wrapped in a RemoteServiceProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(BinderStub2.descriptor());
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteService)) {
                remoteServiceProxy = new RemoteServiceProxy(iBinder);
            } else {
                remoteServiceProxy = (IRemoteService) queryLocalInterface;
            }
        }
        // The service is assigned before the listener is notified, so a getToken call made from
        // onBound already sees it.
        remoteService = remoteServiceProxy;
        listener.onBound(this);
    }

    @Override
    public final String getServiceName() {
        return decode("784c534c", 101);
    }
}
