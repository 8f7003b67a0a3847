package securitymonitor;

import android.app.Activity;
import android.content.Context;
import android.os.Debug;

import com.dalvenix.core.util.security.bridge.NativeSecurityBridge;

import java.util.EnumSet;
import java.util.Set;

import com.dalvenix.core.CoreValue;
import securityconfig.SecurityConfig;
import securitythreat.ThreatType;

/**
 * The monitor's device checks. Root and emulator are the results of the start's device check
 * (StartupTask(16) into CoreValue); the debugger is the Java half of com.telriren.android.DebugGuard;
 * Frida, Xposed, Substrate, virtual container and cloud phone come from NativeSecurityBridge; a hook
 * is a hook framework's frame on the stack of the activity callback. The app has no readable
 * tamper check, so TAMPERED is never found here.
 */
public final class DeviceThreatDetector implements ThreatDetector {
    /** Packages of hook frameworks whose frames show up on a hooked call's stack. */
    private static final String[] HOOK_FRAMES = {
            "de.robv.android.xposed.", "com.saurik.substrate.", "me.weishu.epic.", "com.swift.sandhook.",
            "top.canyie.pine.", "org.lsposed."};

    private final Context context;

    public DeviceThreatDetector(Context context) {
        this.context = context;
    }

    @Override
    public Set<ThreatType> detect(Activity activity, SecurityConfig config) {
        Set<ThreatType> found = EnumSet.noneOf(ThreatType.class);
        if (config.isEnabled(ThreatType.ROOT) && CoreValue.rootDetected) {
            found.add(ThreatType.ROOT);
        }
        if (config.isEnabled(ThreatType.EMULATOR) && CoreValue.emulatorDetected) {
            found.add(ThreatType.EMULATOR);
        }
        if (config.isEnabled(ThreatType.DEBUGGER) && Debug.isDebuggerConnected()) {
            found.add(ThreatType.DEBUGGER);
        }
        if (config.isEnabled(ThreatType.HOOK) && hasHookFrame(config.getTrustedPrefixes())) {
            found.add(ThreatType.HOOK);
        }
        if (config.isEnabled(ThreatType.FRIDA) && NativeSecurityBridge.hasFrida()) {
            found.add(ThreatType.FRIDA);
        }
        if (config.isEnabled(ThreatType.XPOSED) && NativeSecurityBridge.hasXposed()) {
            found.add(ThreatType.XPOSED);
        }
        if (config.isEnabled(ThreatType.SUBSTRATE) && NativeSecurityBridge.hasSubstrate()) {
            found.add(ThreatType.SUBSTRATE);
        }
        if (config.isEnabled(ThreatType.VIRTUAL_CONTAINER) && NativeSecurityBridge.isVirtualContainer(context)) {
            found.add(ThreatType.VIRTUAL_CONTAINER);
        }
        if (config.isEnabled(ThreatType.CLOUD_PHONE) && NativeSecurityBridge.isCloudPhone(context)) {
            found.add(ThreatType.CLOUD_PHONE);
        }
        return found;
    }

    /** Frames of trusted prefixes are skipped; any other frame of a hook framework is a hook. */
    private static boolean hasHookFrame(Set<String> trustedPrefixes) {
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            String className = frame.getClassName();
            if (startsWithAny(className, trustedPrefixes)) {
                continue;
            }
            for (String hook : HOOK_FRAMES) {
                if (className.startsWith(hook)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean startsWithAny(String name, Iterable<String> prefixes) {
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
