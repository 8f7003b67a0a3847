package com.telriren.android;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Each entry pairs an owner key, a member name and a parameter list with a scene id. findIndex
 * maps free text to the first entry whose three parts all appear in it.
 */
public class HookRegistry {
    /**
     * This list is filled once by the static block below. findIndex returns the first match, so
     * the order of additions decides which id wins when several entries match.
     */
    public static final ArrayList HOOKS = new ArrayList<>();
    /**
     * toString serializes this map, so it should hold only values JSONObject can render.
     */
    public final HashMap values = new HashMap<>();
    public int sceneId;
    public String specOwnerKey;
    public String memberName;
    public Class<?>[] specFingerprint;

    @Override
    public final String toString() {
        return new JSONObject(this.values).toString();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i3 = 0; i3 < length; i3++) {
                int i2 = i3 * 2;
                int high = "0123456789abcdef".indexOf(charArray[i2]) << 4;
                bArr[i3] = (byte) ("0123456789abcdef".indexOf(charArray[i2 + 1]) | high);
            }
            // Only the low 8 bits of i count, so i and i + 256 give the same key. For i = 105 the
            // key byte is 0, and each byte is only chained with the one before it.
            byte b = (byte) (i ^ 105);
            // The first byte is XORed with a fixed 87 and not with the key. Every later byte folds
            // in the previous decoded byte, so changing one input byte changes every byte after
            // it.
            byte previous = (byte) (bArr[0] ^ 87);
            bArr[0] = previous;
            for (int i4 = 1; i4 < length; i4++) {
                previous = (byte) (previous ^ bArr[i4] ^ b);
                bArr[i4] = previous;
            }
            // Malformed UTF-8 becomes replacement characters rather than an exception. The
            // empty-string fallback therefore mainly covers a zero-length input.
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * The parameter array is stored as given, not copied. Changing it later changes what findIndex
     * matches.
     */
    public HookRegistry(int id, String key1, String methodName, Class<?>[] methodParams) {
        this.sceneId = id;
        this.specOwnerKey = key1;
        this.memberName = methodName;
        this.specFingerprint = methodParams;
    }

    static {
        HOOKS.add(new HookRegistry(0, Settings.System.class.getName(), decode("30716254547568747a", 26), new Class[]{ContentResolver.class, String.class}));
        HOOKS.add(new HookRegistry(1, SharedPreferences.Editor.class.getName(), decode("27070325250419050b", 107), new Class[]{String.class, String.class}));
        HOOKS.add(new HookRegistry(3, TelephonyManager.class.getName(), decode("3027340203323435343e2e22321e08", 76), new Class[0]));
        HOOKS.add(new HookRegistry(4, TelephonyManager.class.getName(), decode("30697a534e6c603f145073646c7c", 2), new Class[0]));
        HOOKS.add(new HookRegistry(5, TelephonyManager.class.getName(), decode("3053406170424e5b577d7c", 56), new Class[0]));
        HOOKS.add(new HookRegistry(6, TelephonyManager.class.getName(), decode("301102312a1519153b3f1b1631280b1c1404", 122), new Class[0]));
        HOOKS.add(new HookRegistry(7, TelephonyManager.class.getName(), decode("307665534e704a42636f7c79564f6c7b7363", 29), new Class[0]));
        HOOKS.add(new HookRegistry(8, TelephonyManager.class.getName(), decode("3037240f1e24362d282c1d192f2e2f333e050f29", 92), new Class[0]));
        HOOKS.add(new HookRegistry(9, TelephonyManager.class.getName(), decode("3003103b2a1002191c18253e141612141a1c3d2e0d09", 104), new Class[0]));
        HOOKS.add(new HookRegistry(10, TelephonyManager.class.getName(), decode("304f5c6a77496f72585a5e58565071624145", 36), new Class[0]));
        HOOKS.add(new HookRegistry(11, TelephonyManager.class.getName(), decode("307a695c407f79734955716d", 17), new Class[0]));
        HOOKS.add(new HookRegistry(12, TelephonyManager.class.getName(), decode("3043507b6a5042595c587e6c4854", 40), new Class[0]));
        HOOKS.add(new HookRegistry(13, TelephonyManager.class.getName(), decode("30100325341b1232311e10070f1413", 123), new Class[0]));
        HOOKS.add(new HookRegistry(14, TelephonyManager.class.getName(), decode("302d3e1f0e3c3025291913263d2c393c381c1c382e35292e", 70), new Class[0]));
        HOOKS.add(new HookRegistry(15, WifiInfo.class.getName(), decode("3057446c795777705543424355", 60), new Class[0]));
        HOOKS.add(new HookRegistry(16, WifiInfo.class.getName(), decode("301b082420283c190f0e0f19", 112), new Class[0]));
        HOOKS.add(new HookRegistry(17, WifiInfo.class.getName(), decode("30647741667c6b", 15), new Class[0]));
        HOOKS.add(new HookRegistry(18, WifiInfo.class.getName(), decode("30584b6c4b5a4057", 51), new Class[0]));
        HOOKS.add(new HookRegistry(19, WifiManager.class.getName(), decode("307f6c4a517c7d767b6a607b7c5a5a7574", 20), new Class[0]));
        HOOKS.add(new HookRegistry(20, WifiManager.class.getName(), decode("300f1c3d21061e342a0504", 100), new Class[0]));
        HOOKS.add(new HookRegistry(21, WifiManager.class.getName(), decode("302d3e081f2d2013183929363728", 70), new Class[0]));
        HOOKS.add(new HookRegistry(22, NetworkInterface.class.getName(), decode("305a496273495b4045417a7f42494f4c5f5a5e4e", 49), new Class[0]));
        HOOKS.add(new HookRegistry(23, Proxy.class.getName(), decode("3000133e251e05", 107), new Class[]{Context.class}));
        HOOKS.add(new HookRegistry(24, Proxy.class.getName(), decode("30051623381a01", 110), new Class[]{Context.class}));
        HOOKS.add(new HookRegistry(25, System.class.getName(), decode("30415267615e5c5654454e", 42), new Class[]{String.class}));
        HOOKS.add(new HookRegistry(26, PackageManager.class.getName(), decode("3040537f655f45574f424b556073404a484440696d4e4a", 43), new Class[]{String.class}));
        HOOKS.add(new HookRegistry(27, PackageManager.class.getName(), decode("305b487d685b51535f5b757e5150", 48), new Class[]{String.class, Integer.TYPE}));
        HOOKS.add(new HookRegistry(28, PackageManager.class.getName(), decode("306c7f534973697b636e676f5a5f6c6664686c78", 7), new Class[]{Integer.TYPE}));
        HOOKS.add(new HookRegistry(29, File.class.getName(), decode("30061531271518071d051531351118", 109), new Class[0]));
        HOOKS.add(new HookRegistry(30, ActivityManager.class.getName(), decode("303f2c1b1a263d3a3a340e082f2525", 84), new Class[]{Integer.TYPE}));
        HOOKS.add(new HookRegistry(31, ComponentName.class.getName(), decode("305c4f7a6f5c5654585c75715256", 55), new Class[0]));
        HOOKS.add(new HookRegistry(32, Modifier.class.getName(), decode("3e684f5d676f6d61", 27), new Class[]{Integer.TYPE}));
        HOOKS.add(new HookRegistry(33, Debug.class.getName(), decode("3e270a1c3a2a2f3d3f2a0c113c3d363b2a2c3c", 84), new Class[0]));
        HOOKS.add(new HookRegistry(34, android.os.Process.class.getName(), decode("3a08352511", 117), new Class[0]));
        HOOKS.add(new HookRegistry(35, TimeZone.class.getName(), decode("3024370015301e0f26333037", 79), new Class[0]));
        HOOKS.add(new HookRegistry(36, TimeZone.class.getName(), decode("300f1c3d1a0a0a3f1a120a0419", 100), new Class[0]));
        HOOKS.add(new HookRegistry(37, Locale.class.getName(), decode("303d2e071230362d2b393d", 86), new Class[0]));
        HOOKS.add(new HookRegistry(38, Intent.class.getName(), decode("3030230f1528233928", 91), new Class[]{String.class}));
        // These three entries exist only below API 28. Ids in HOOKS are therefore neither
        // contiguous nor equal to list positions, and callers must use the returned id, never an
        // index.
        if (Build.VERSION.SDK_INT < 28) {
            HOOKS.add(new HookRegistry(39, Intent.class.getName(), decode("300417373b0a0015", 111), new Class[]{String.class}));
            // Here the owner key is a decoded string rather than Class.getName(), so it is matched
            // purely as text.
            HOOKS.add(new HookRegistry(2, decode("362f2a363d262d6a613c7d5d0a2a2731281d023d3f3537263d2c36", 73), decode("300e1d", 101), new Class[]{String.class, String.class}));
            HOOKS.add(new HookRegistry(63, decode("3604011d160d06414a17567621010c1a03362916141e1c0d16071d", 98), decode("304a59", 33), new Class[]{String.class}));
        }
        HOOKS.add(new HookRegistry(40, Intent.class.getName(), decode("306f7c5b406d6e6469624650616b7e", 4), new Class[]{String.class, Boolean.TYPE}));
        HOOKS.add(new HookRegistry(41, Intent.class.getName(), decode("306675525f69754459686277", 13), new Class[]{String.class, Byte.TYPE}));
        HOOKS.add(new HookRegistry(42, Intent.class.getName(), decode("301704322e1208132428191306", 124), new Class[]{String.class, Short.TYPE}));
        HOOKS.add(new HookRegistry(43, Intent.class.getName(), decode("301e0d2b37150f2b21101a0f", 117), new Class[]{String.class, Character.TYPE}));
        HOOKS.add(new HookRegistry(44, Intent.class.getName(), decode("3020331f0538131f2e2431", 75), new Class[]{String.class, Integer.TYPE}));
        HOOKS.add(new HookRegistry(45, Intent.class.getName(), decode("3026351c07252d0619282237", 77), new Class[]{String.class, Long.TYPE}));
        HOOKS.add(new HookRegistry(46, Intent.class.getName(), decode("3050436078515c47636f5e5441", 59), new Class[]{String.class, Float.TYPE}));
        HOOKS.add(new HookRegistry(47, Intent.class.getName(), decode("302b381902333e27200914252f3a", 64), new Class[]{String.class, Double.TYPE}));
        HOOKS.add(new HookRegistry(48, Intent.class.getName(), decode("3042516767465b4749627d4c4653", 41), new Class[]{String.class}));
        HOOKS.add(new HookRegistry(49, Display.class.getName(), decode("30544775685b464a", 63), new Class[0]));
        HOOKS.add(new HookRegistry(50, Display.class.getName(), decode("30180b263716141506", 115), new Class[0]));
        HOOKS.add(new HookRegistry(51, BluetoothAdapter.class.getName(), decode("301e0d29391c0a0b0a1c", 117), new Class[0]));
        HOOKS.add(new HookRegistry(52, Settings.Secure.class.getName(), decode("303c2f191938253937", 87), new Class[]{ContentResolver.class, String.class}));
        HOOKS.add(new HookRegistry(53, ActivityManager.class.getName(), decode("305b486071515b4452697e5150", 48), new Class[]{ActivityManager.MemoryInfo.class}));
        HOOKS.add(new HookRegistry(54, StatFs.class.getName(), decode("3054476078555a5e6e6c4549", 63), new Class[0]));
        HOOKS.add(new HookRegistry(55, StatFs.class.getName(), decode("303625021a37383c0c0e272b1d17353d", 93), new Class[0]));
        HOOKS.add(new HookRegistry(56, StatFs.class.getName(), decode("30190a2d351817133337010001", 114), new Class[0]));
        HOOKS.add(new HookRegistry(57, StatFs.class.getName(), decode("300615322a07080c2c281e1f1e3c27050d", 109), new Class[0]));
        HOOKS.add(new HookRegistry(58, StatFs.class.getName(), decode("307b684c4e6e717c747a77705e577a757161", 16), new Class[0]));
        HOOKS.add(new HookRegistry(59, StatFs.class.getName(), decode("3040537775554a474f414c4b656c414e4a5a7d61434b", 43), new Class[0]));
        HOOKS.add(new HookRegistry(60, Location.class.getName(), decode("303e2d04112921213d2d3d", 85), new Class[0]));
        HOOKS.add(new HookRegistry(61, Location.class.getName(), decode("3026351c07252d2a39253525", 77), new Class[0]));
        HOOKS.add(new HookRegistry(62, InetAddress.class.getName(), decode("3e36130f2c333e2f2e2406092c3a3b3a2c", 69), new Class[0]));
        HOOKS.add(new HookRegistry(64, LocationManager.class.getName(), decode("301a0920350a1f273d1900013a3b141a0d051e19", 113), new Class[]{String.class}));
        HOOKS.add(new HookRegistry(65, Camera.class.getName(), decode("244f487d7b4e4a46554b7a684455585e4e", 48), new Class[]{SurfaceTexture.class}));
        HOOKS.add(new HookRegistry(66, Camera.class.getName(), decode("24181f2a2c191d11021c3a2c030e000d0c063230131224391d0e0d19", 103), new Class[]{Camera.PreviewCallback.class}));
        HOOKS.add(new HookRegistry(67, Camera.class.getName(), decode("36171235301f121c11101a3b2501121105", 123), new Class[]{byte[].class}));
        HOOKS.add(new HookRegistry(68, Camera.class.getName(), decode("24212613152024283b2503153a373934353f", 94), new Class[]{Camera.PreviewCallback.class}));
        HOOKS.add(new HookRegistry(69, Camera.class.getName(), decode("24353218022815182438070134303c2f3117012e232d20212b", 74), new Class[]{Camera.PreviewCallback.class}));
        HOOKS.add(new HookRegistry(70, Camera.class.getName(), decode("230e11152e22110c1a1c0c", 114), new Class[]{Camera.ShutterCallback.class}));
        HOOKS.add(new HookRegistry(71, Camera.class.getName(), decode("2437252336141227232f3c22", 89), new Class[0]));
        HOOKS.add(new HookRegistry(72, Camera.class.getName(), decode("243334010732363a293716083f2639283d", 76), new Class[]{SurfaceHolder.class}));
        HOOKS.add(new HookRegistry(73, CameraManager.class.getName(), decode("38232937111e30342b2f", 85), new Class[]{String.class, CameraDevice.StateCallback.class, Handler.class}));
        HOOKS.add(new HookRegistry(74, CameraManager.class.getName(), decode("386b617f5956787c6367", 29), new Class[]{String.class, Executor.class, CameraDevice.StateCallback.class}));
        HOOKS.add(new HookRegistry(75, CaptureRequest.Builder.class.getName(), decode("360f0a3a3f191f081b", 99), new Class[]{Surface.class}));
        HOOKS.add(new HookRegistry(76, CaptureRequest.Builder.class.getName(), decode("355d564f42", 35), new Class[0]));
    }

    // Returns the scene id of the first hook whose class, method and parameter list all occur in the text, or -1.
    public static int findIndex(String contextText) {
        // Linear scan in insertion order. The first entry that passes all three checks wins.
        Iterator it = HOOKS.iterator();
        while (it.hasNext()) {
            HookRegistry hook = (HookRegistry) it.next();
            // These are substring checks. A member name that is a prefix of another name also
            // matches, and a null contextText throws NullPointerException.
            if (contextText.contains(hook.specOwnerKey) && contextText.contains(hook.memberName)) {
                Class<?>[] paramTypes = hook.specFingerprint;
                StringBuilder sb1 = new StringBuilder();
                // An empty parameter list builds "", which every string contains. Zero-argument
                // entries therefore match on owner key and member name alone.
                for (Class<?> clazz : paramTypes) {
                    if (sb1.length() > 0) {
                        // The separator between parameter type names is decoded again on every
                        // call.
                        sb1.append(decode("7b", 117));
                    }
                    // Class.getName() gives "int" for primitives and a "[B" style name for byte[].
                    // The text must contain those exact forms for the entry to match.
                    sb1.append(clazz.getName());
                }
                // The joined type names must appear as one contiguous run, in declaration order.
                if (contextText.contains(sb1.toString())) {
                    return hook.sceneId;
                }
            }
        }
        // -1 means no entry matched. Every registered id is 0 or greater, so -1 cannot collide
        // with a real id.
        return -1;
    }

    /**
     * This constructor leaves every field null or 0. An instance built this way must not be added
     * to HOOKS, because findIndex dereferences specOwnerKey and specFingerprint.
     */
    public HookRegistry() {
    }
}
