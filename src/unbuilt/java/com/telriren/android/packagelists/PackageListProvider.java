package com.telriren.android.packagelists;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.PackageScanner;
import com.telriren.android.sdk.api.DeviceInfoProvider;

import java.util.concurrent.locks.ReentrantLock;

public class PackageListProvider implements DeviceInfoProvider {
    @Override
    public String getProcessName(Context context) {
        // Only this overload holds PackageScanner.lock; the ActivityManager overload below calls
        // the resolver without it.
        ReentrantLock lock = PackageScanner.lock;
        lock.lock();
        try {
            return PackageScanner.resolveProcessName(context);
        } finally {
            lock.unlock();
        }
    }
    
    @Override
    public String getProcessNameFromManager(Context context, ActivityManager am) {
        return PackageScanner.resolveProcessName(am);
    }
    
    @Override
    public void warmUp() {
        // Reading the field forces static initialization
        String[] packages = PackageScanner.knownPackages;
    }
    
    @Override
    public boolean isListed(Context context, String pkg) {
        String[] packages = PackageScanner.knownPackages;
        // Null or empty package names are never reported as listed.
        if (TextUtils.isEmpty(pkg)) return false;
        return PackageScanner.packageSet.contains(pkg);
    }
}
