package com.telriren.android;

import android.content.Context;

import com.telriren.android.shell.common.HelperJNI;

import dalvik.system.BaseDexClassLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data provider for type 248: reports the app's dex class loaders as a list of distinct loader
 * descriptions, each with how often it occurred. Returns null when nothing can be reported.
 */
public final class ClassLoaderScanner extends AbstractDataProvider {
    public final int[] supportedTypes = {248};
    public final boolean useHelper;

    public ClassLoaderScanner(Context ctx, boolean zUseHelper) {
        super(ctx);
        this.useHelper = zUseHelper;
    }

    /**
     * Resolves the four path-list fields once per get() call. Any lookup failure returns null, and
     * get() then returns null.
     */
    public static ReflectedFields findReflectedFields() {
        try {
            String className = decode("71252d3a3f22657d2a2a273128634c03323601013d1b0f2d32201f032e252137", 97);
            Field pathListField = Class.forName(className).getDeclaredField(decode("6574707941407f62", 36));
            pathListField.setAccessible(true);
            // The other three fields are looked up on the declared type of the first field, not on
            // a class named separately.
            Class<?> dexPathList = pathListField.getType();
            String elementsName = decode("71574b6b7f5f5e5e5d4c51", 23);
            Field elementsField = dexPathList.getDeclaredField(elementsName);
            elementsField.setAccessible(true);
            String dexFileName = decode("7b1b01090b073d311f0407071f29390f0312030f090f1802", 85);
            Field dexFileField = dexPathList.getDeclaredField(dexFileName);
            dexFileField.setAccessible(true);
            String pathName = decode("6660606d7b6249457f777579434f617a7979615747717d6c7d717771667c", 43);
            Field pathField = dexPathList.getDeclaredField(pathName);
            pathField.setAccessible(true);
            return new ReflectedFields(pathListField, elementsField, dexFileField, pathField);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** Decodes a hex string whose bytes are chained together with XOR. */
    public static String decode(String str, int key) {
        // Two hex digits make one byte, and an odd trailing digit is ignored. An empty string
        // throws at bytes[0], so the catch returns "".
        try {
            int len = str.length() / 2;
            char[] hex = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // A non-hex character gives indexOf -1, which silently corrupts the byte instead
                // of failing.
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hex[i * 2]) << 4) | "0123456789abcdef".indexOf(hex[(i * 2) + 1])) & 255);
            }
            // Example: a key of 97 gives a chain key of 97 ^ 65 = 32.
            byte k = (byte) (key ^ 65);
            bytes[0] = (byte) (bytes[0] ^ 21);
            // Each byte is XORed with the previous byte after that byte is decoded, so the loop
            // must run forward.
            for (int i2 = 1; i2 < len; i2++) {
                bytes[i2] = (byte) (bytes[i2] ^ k ^ bytes[i2 - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Reads class loaders from two caches held by a singleton. Returns null on any error, when
     * both caches are absent, or when no loader is found, so callers never receive an empty list.
     */
    public static ArrayList collectLoaders() {
        Object instance;
        Set<Object> seen;
        ArrayList<ClassLoader> loaders;
        Map<String, WeakReference<?>> map1;
        Map<String, WeakReference<?>> map2;
        try {
            String type = decode("74282d313a212a6d683627794805303a38383a2a0a1b3d302322", 102);
            Class<?> appClass = Class.forName(type);
            String method = decode("761e0f081f03123d2a1f15171715052534121f0c0d", 73);
            Method getInstance = appClass.getDeclaredMethod(method, (Class[]) null);
            getInstance.setAccessible(true);
            instance = getInstance.invoke(null, (Object[]) null);
            if (instance == null) {
                return null;
            }
            String loadedApkField = decode("780905363c3e323622", 117);
            Field loadedApkCache = appClass.getDeclaredField(loadedApkField);
            Field resourcePackageCache = null;
            String resourcePackageStr = decode("78454d6c66607d6b7c4f4b7872707c786c", 59);
            // The second cache field and the lock field are optional. If either is missing, the
            // method carries on without it.
            try {
                resourcePackageCache = appClass.getDeclaredField(resourcePackageStr);
            } catch (NoSuchFieldException ignored) {
            }

            String mLockField = decode("784941606a6c71677060485a7979707461", 55);
            Field mLock = null;
            try {
                mLock = appClass.getDeclaredField(mLockField);
            } catch (NoSuchFieldException ignored) {
            }
            loadedApkCache.setAccessible(true);
            if (resourcePackageCache != null) {
                resourcePackageCache.setAccessible(true);
            }
            if (mLock != null) {
                mLock.setAccessible(true);
            }
            Object obj = null;
            if (mLock != null) {
                obj = mLock.get(instance);
            }
            // If the lock field is missing or null, this falls back to this class's monitor so the
            // two cache reads still happen under a lock.
            Object lock = obj != null ? obj : ClassLoaderScanner.class;
            synchronized (lock) {
                map1 = (Map) loadedApkCache.get(instance);
                map2 = resourcePackageCache != null ? (Map) resourcePackageCache.get(instance) : null;
            }
            if (map1 == null && map2 == null) {
                return null;
            }
            loaders = new ArrayList<>();
            seen = new HashSet<>();
            if (map1 != null) {
                Field mLoaderField = null;
                // Values that are not WeakReference, or whose referent has been cleared, are
                // skipped.
                for (Object obj2 : map1.values()) {
                    if (!(obj2 instanceof WeakReference)) {
                        continue;
                    }
                    Object apk = ((WeakReference) obj2).get();
                    if (apk == null) {
                        continue;
                    }
                    // The loader field is resolved once, from the first live entry's class, and
                    // reused for every later entry.
                    if (mLoaderField == null) {
                        mLoaderField = apk.getClass().getDeclaredField(decode("78252406190b3428050e0a1c", 74));
                        mLoaderField.setAccessible(true);
                    }
                    ClassLoader classLoader = (ClassLoader) mLoaderField.get(apk);
                    // The seen set keeps a loader that is reachable from both caches from being
                    // listed twice.
                    if (classLoader != null && seen.add(classLoader)) {
                        classLoader.toString();
                        loaders.add(classLoader);
                    }
                }
            }
            if (map2 != null) {
                Field apkField = null;
                for (Object obj3 : map2.values()) {
                    if (!(obj3 instanceof WeakReference)) {
                        continue;
                    }
                    Object apk = ((WeakReference) obj3).get();
                    if (apk == null) {
                        continue;
                    }
                    if (apkField == null) {
                        apkField = apk.getClass().getDeclaredField(decode("784647657a68574b666d697f", 41));
                        apkField.setAccessible(true);
                    }
                    ClassLoader classLoader = (ClassLoader) apkField.get(apk);
                    if (classLoader != null && seen.add(classLoader)) {
                        classLoader.toString();
                        loaders.add(classLoader);
                    }
                }
            }
        } catch (Exception ignored) {
            return null;
        }
        return loaders.isEmpty() ? null : loaders;
    }

    @Override
    public final Object get() {
        Context ctx = context;
        boolean useHelper = this.useHelper;
        List<ClassLoader> allLoaders = null;
        try {
            // The source order matters. The reflective lookup only runs on API 26+, then the
            // helper runs if it is enabled, then the cache scan. Each later source runs only when
            // the earlier ones returned null, so an empty list stops the fallback.
            if (SdkVersion.isAtLeast(26)) {
                allLoaders = getClassLoaders(ClassLoader.class);
            }
            if (allLoaders == null) {
                if (useHelper) {
                    Object result = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(78, null);
                    if (result instanceof ArrayList) {
                        allLoaders = (ArrayList) result;
                    }
                }
                if (allLoaders == null) {
                    allLoaders = collectLoaders();
                }
            }
            StringBuilder result2;
            if (allLoaders != null) {
                // A LinkedHashMap keeps descriptions in first-seen order in the output.
                Map<String, Integer> dedup = new LinkedHashMap<>(32);
                String pkg = ctx.getPackageName();
                ReflectedFields fields = findReflectedFields();
                if (fields == null) {
                    return null;
                }
                // Count identical descriptions, at most 25 distinct ones
                for (int i = 0; i < allLoaders.size() && dedup.size() < 25; i++) {
                    try {
                        Object raw = allLoaders.get(i);
                        // Loaders that are not a BaseDexClassLoader have no path list and are
                        // skipped.
                        if (raw instanceof BaseDexClassLoader) {
                            BaseDexClassLoader loader = (BaseDexClassLoader) raw;
                            String desc = describeLoader(loader, fields, pkg);
                            if (desc != null) {
                                Integer count = dedup.get(desc);
                                dedup.put(desc, count != null ? count + 1 : 1);
                            }
                        }
                    } catch (Throwable t) {
                        // A failure on one loader drops only that loader, not the whole report.
                        t.toString();
                    }
                }
                if (dedup.isEmpty()) {
                    return null;
                }
                // Capacity is a guess of about 128 characters per entry. The builder grows if that
                // is too small.
                result2 = new StringBuilder(dedup.size() * 128);
                for (Map.Entry<String, Integer> entry : dedup.entrySet()) {
                    if (result2.length() > 0) {
                        result2.append(decode("36", 107));
                    }
                    result2.append(entry.getKey()).append(decode("28", 20)).append(entry.getValue());
                }
                return result2.toString();
            } else {
                return null;
            }
        } catch (Throwable t) {
            t.toString();
            return null;
        }
    }


    @Override
    public final int[] getSupportedTypes() {
        return this.supportedTypes;
    }

    /**
     * Flattens the rows returned by a reflected static method called with {type} and true. This is
     * synchronized across all callers.
     */
    public static synchronized ArrayList getClassLoaders(Class type) {
        ArrayList<Object> list = null;
        try {
            String cr = decode("7111190e0b1651491e1e13051c576c0f1d35130306", 85);
            Class<?> cls = Class.forName(cr);
            String m = decode("7214072b310b1103191b10002a3f33391b04160000", 87);
            final Method method = cls.getDeclaredMethod(m, new Class[]{Class[].class, Boolean.TYPE});
            method.setAccessible(true);
            Object[][] results = (Object[][]) method.invoke(null, new Object[]{new Class[]{type}, Boolean.TRUE});
            // A null result returns null. An empty array returns an empty, non-null list.
            if (results == null) {
                return null;
            }
            list = new ArrayList<>();
            for (Object[] row : results) {
                if (row != null) {
                    list.addAll(Arrays.asList(row));
                }
            }
            return list;
        } catch (Throwable t) {
            // On failure this returns null if the list was not yet created, otherwise whatever
            // rows were already added.
            t.getMessage();
            return list;
        }
    }

    /** Describes a dex class loader's path list, or returns null when the loader is skipped. */
    public static String describeLoader(ClassLoader loader, ReflectedFields fields, String pkg) throws IllegalAccessException {
        // Returns null for excluded loader classes, for missing or empty path lists, and for the
        // filtered cases below.
        String name = loader.getClass().getName();
        String skippedName = decode("7f1905055d501f1d1b5b7e3f1209253d1f00122d311c171305", 83);
        if (skippedName.equals(name)) return null;
        Object list = fields.DexPathList.get(loader);
        if (list == null) return null;
        Object[] elements = (Object[]) fields.Elements.get(list);
        // Null fields are treated as empty so that only the all-empty check below can reject them.
        if (elements == null) elements = new Object[0];
        List<?> dexFile = (List<?>) fields.DexFiles.get(list);
        if (dexFile == null) dexFile = Collections.emptyList();
        List<?> dexPath = (List<?>) fields.DexPaths.get(list);
        if (dexPath == null)
            dexPath = Collections.emptyList();
        if (elements.length == 0 && dexFile.isEmpty() && dexPath.isEmpty())
            return null;
        String elemsStr = Arrays.toString(elements);
        String dexFileStr = Arrays.toString(dexFile.toArray());
        // Loaders whose dex files mention the app's package are skipped unless their class name
        // contains the decoded marker.
        if (dexFileStr.contains(pkg) && !name.contains(decode("7a535b070c514d5152584f040c514d5a", 15)))
            return null;
        String pdrList = decode("715d5542475a1d0552525f49501b26694d447377554a58677b565d594f", 25);
        // This loader class is also skipped when its elements mention the package, match one exact
        // text, or contain any of the listed fragments.
        if (pdrList.equals(name) && (elemsStr.contains(pkg) ||
                decode("4e2f1d0b0716070b0d1b49121c1c6f", 81).equals(elemsStr) ||
                elemsStr.contains(decode("666b6b667069232875726d6973797c7825", 32)) ||
                elemsStr.contains(decode("3a124444495f460c005f4e11", 15)) ||
                elemsStr.contains(decode("3a346976607a7d7c30257a6b34", 42)) ||
                dexFileStr.contains(decode("3a7b2d2d20362f6578253a2c3631307c", 102)) ||
                dexFileStr.contains(decode("3a520404091f063c34130255", 79)))) {
            return null;
        }

        String emptyListName = decode("710f071015084f5700000d1b02496d2d292202081701372b17312507180a3529040f0b1d", 75);
        // This loader class with no dex files gets a fixed suffix instead of the three-part
        // description.
        if (emptyListName.equals(name) && dexFile.isEmpty()) {
            String suffix = decode("2f722c322e0e1a3a3b3b3829347d553542713c262e2c201a1638232020380e1e28243524282e283f257d5535426c393934223b101c262e2c201a1638232020380e1e28243524282e283f257d553513", 114);
            return new StringBuilder(name).append(suffix).toString();
        } else {
            String dexFiles2 = Arrays.toString(dexPath.toArray());
            return TextUtil.newBuilder(name)
                    .append(decode("2f3668766a4a5e7e7f7f7c6d7039", 54)).append(elemsStr)
                    .append(decode("393a776d65676b515d73686b6b734555636f7e6f636563746e36", 57)).append(dexFileStr)
                    .append(decode("39683d3d30263f1418222a28241e123c2724243c0a1a2c2031202c2a2c3b2179", 118)).append(dexFiles2)
                    .append(decode("68", 5)).toString();
        }
    }
}
