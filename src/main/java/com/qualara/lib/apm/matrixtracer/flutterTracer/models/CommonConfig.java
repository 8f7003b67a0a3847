/*
 * Holds static settings shared with the native tracing code. Initialising the class loads the apm
 * native library and then asks native code for the CPU ABI, so native methods can be called after
 * any field here is first touched.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer.models;

public abstract class CommonConfig {

    public static final String cpuAbi;

    static {
        System.loadLibrary("apm");
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // 反射调用 SystemProperties 类的 get 方法获取值
            String cpuAbi64List = (String) clazz.getMethod("get", String.class, String.class).invoke(clazz, "ro.product.cpu.abilist64", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        cpuAbi = nativeCpuAbi();
    }


    /**
     * These fields are written by FlutterFrameDropTracer.start.
     */
    public static boolean skipSymbols;
    public static String appId;
    public static String appVersion;
    public static String dataDir;
    public static String stackDir;
    public static String cpuType;

    private static native String nativeCpuAbi();
}
