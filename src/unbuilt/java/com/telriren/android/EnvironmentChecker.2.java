package com.telriren.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds environment flags. The field defaults stand unless the constructor matches one of three
 * package names.
 */
public class EnvironmentChecker {

    /** Backing fields for methods **/
	@FieldTag("SN:106:606565")
    private String packageName = "";

	@FieldTag("SN:118:626a63")
    private boolean rooted = false;

	@FieldTag("SN:28:6519")
    private boolean emulator = false;

	@FieldTag("SN:126:706f")
    private boolean locked = false;

	@FieldTag("SN:103:626c6b")
    private boolean debugger = false;

	/**
	 * enabled and checked start true; every other flag starts false.
	 */
	@FieldTag("SN:4:61190b")
    private boolean enabled = true;

	@FieldTag("SN:106:6173")
    private boolean hooked = false;

	@FieldTag("SN:12:750c0c2a29041b1107203b080b040e01031c01")
    private List<String> items = new ArrayList<>();

	@FieldTag("SN:48:672f3a2b2c3d")
    private boolean checked = true;

	@FieldTag("SN:74:6754415b706b5b5a564b77724241475d5b5d")
    private boolean inconsistent = false;

	@FieldTag("SN:109:65656a67544b607272765d556566607a7c7a")
    private boolean fast = false;

    /**
     * With no context, or when reading the package name throws, all defaults stay.
     */
    public EnvironmentChecker() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            String packagename = "";
            try {
                packagename = context.getPackageName();
            } catch (Exception e) {
            }
            // The first and third names must match exactly, and the second is a prefix. The null
            // check guards only startsWith, since equals with null is false.
            if (EnvironmentUtils.decode("7039746e2f353d37252f74773639242f2e2c717e353c36", 11).equals(packagename) ||
                    (packagename != null && packagename.startsWith(EnvironmentUtils.decode("7029647e3f252d27353f646e252c26", 27))) ||
                    EnvironmentUtils.decode("70121c5d44181918190e1f18140404181f5e52090c150b49541f161c", 33).equals(packagename)) {
                // On a match every flag becomes true except locked, which stays false, and
                // packageName is cleared.
                this.packageName = "";
                this.rooted = true;
                this.emulator = true;
                this.debugger = true;
                this.hooked = true;
                this.checked = true;
                this.enabled = true;
                this.inconsistent = true;
                this.locked = false;
                this.fast = true;
            }
        }
    }

    // Decodes a hex string XOR-chained with a key derived from passwd
    @RuntimeMarker
    private static String decode(String source, int passwd) {
        // An empty source fails at data[0] and returns "".
        try {
            int size = source.length();
            int length = size / 2;
            char[] charArray = source.toCharArray();
            byte[] data = new byte[length];
            int i = 0;
            while (i < length) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])));
                i++;
            }
            byte checksum = (byte) (passwd ^ 0xa);
            data[0] = (byte) (6 ^ data[0]);
            for (int i2 = 1; i2 < length; i2++) {
                data[i2] = (byte) (checksum ^ data[i2] ^ data[i2 - 1]);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the live list, so caller changes affect this object.
     */
    public final List getItems() {
        return items;
    }

    public final boolean isHooked() {
        return hooked;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isRooted() {
        return rooted;
    }

    /**
     * Backed by the inconsistent field.
     */
    public final boolean isTampered() {
        return inconsistent;
    }

    public final boolean isEmulator() {
        return emulator;
    }

    /**
     * Backed by the fast field.
     */
    public final boolean isTrusted() {
        return fast;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final boolean isDebugger() {
        return debugger;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final String getPackageName() {
        return packageName;
    }

}
