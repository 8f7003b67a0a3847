package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

/**
 * Binds to a remote service by intent and reads an identifier from it once connected.
 */
public final class PackageBinder extends RemoteBindingBase {

    public IPackageInfoService service;

    public PackageBinder(Context context, ServiceStateListener listener) {
        super(context, listener);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decode(String hexText, int seed) {
        try {
            int byteLength = hexText.length() / 2;
            char[] hexChars = hexText.toCharArray();
            byte[] bytes = new byte[byteLength];
            for (int i2 = 0; i2 < byteLength; i2++) {
                int j = i2 * 2;
                int firstValue = "0123456789abcdef".indexOf(hexChars[j]) << 4;
                bytes[i2] = (byte) ("0123456789abcdef".indexOf(hexChars[j + 1]) | firstValue);
            }
            // Same scheme as the other decode methods but with different constants, so strings
            // encoded for one class do not decode in another.
            byte key = (byte) (seed ^ 0x7a);
            byte previous = (byte) (bytes[0] ^ 0x31);
            bytes[0] = previous;
            for (int i3 = 1; i3 < byteLength; i3++) {
                previous = (byte) ((previous ^ bytes[i3]) ^ key);
                bytes[i3] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getDescriptor() {
        return decode("79343d3f3b25", 83);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(decode("523b35746c2d3c3a2d6a7628223c3d3624283d317c5628223c303a203b3b212033283d31", 77));
        intent.setPackage(decode("52333d7c79222b292d337879202132", 69));
        return intent;
    }

    @Override
    public final String getResourceName() {
        return ResourceDecoder.decode(decode("435a060b505b424f0d1f5450465d4146070c4f5f5b", 61));
    }

    @Override
    public final boolean isAvailable() {
        // This makes a remote call on every check and is true only for a non-empty identifier.
        return !TextUtils.isEmpty(fetchIdentifier());
    }

    @Override
    public final String fetchIdentifier() {
        try {
            IPackageInfoService packageInfoService = this.service;
            if (packageInfoService != null) {
                // The cast expects the proxy. A local implementation of another type throws
                // ClassCastException, which is caught and gives null.
                return ((RemoteIdentifierProxy) packageInfoService).getIdentifier();
            }
        } catch (Throwable e) {
            e.toString();
        }
        return null;
    }

    @Override
    public final void onBinderConnected(IBinder binder) {
        IPackageInfoService packageInfoService;
        // A null binder leaves service null, so isAvailable stays false.
        if (binder == null) {
            int i = PackageDescriptors.code;
            packageInfoService = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface(PackageDescriptors.decode("11515f1e0647565047001c424856575c4e42575b16125550551f3c624856777c4e42575b71705c5647405252514a7c6b4a5942575b", 39));
            // Use the in-process implementation when the binder has one, otherwise wrap the binder
            // in a proxy.
            packageInfoService = queryLocalInterface != null && (queryLocalInterface instanceof IPackageInfoService) ? (IPackageInfoService) queryLocalInterface : new RemoteIdentifierProxy(binder);
        }
        this.service = packageInfoService;
        // Registers only after the field is set, so the registered state sees the new service.
        this.connectState.register(this);
    }
}
