/*
 * Builds a text summary of the device's displays for registered EnvironmentChecker users, and
 * keeps one shared display listener that caches display details. get checks that its own checker
 * is in the shared weak set, then calls collect. collect drops the listener when the set is empty,
 * or else calls buildDisplayDump. buildDisplayDump registers the listener if needed, lists up to
 * ten current displays, and adds the cached displays that have since disappeared. The static state
 * is changed under lock; describeStaleDisplays reads watcher without taking the lock, and it is
 * reached through collect, which holds it.
 */
package com.telriren.android;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public final class DisplayInfoCollector extends AbstractDataProvider {
    // EnvironmentChecker instances currently interested in display information.
    public static final Set checkers = Collections.newSetFromMap(new WeakHashMap());

    // Guards the listener state and the set of checkers.
    public static final Object lock = new Object();

    // Single display listener registered only while this collector has active users.
    public static DisplayWatcher watcher;

    /**
     * getTypes returns this array itself, so a caller that writes into it changes what later calls
     * see.
     */
    public final int[] types = {227};
    /**
     * The checkers set holds weak keys, so a checker with no other references drops out and get
     * then returns null.
     */
    public final EnvironmentChecker checker;

    public DisplayInfoCollector(Context context, EnvironmentChecker checker) {
        super(context);

        this.checker = checker;
    }

    // Adds or removes the global display listener based on active collector users.
    public static void registerListener(Context context) {
        synchronized (lock) {
            try {
                // With no users, an existing listener is removed instead of added.
                if (checkers.isEmpty()) {
                    unregisterListener();
                    return;
                }

                // Only one watcher exists at a time; a repeat call keeps its cached displays
                // unchanged.
                if (watcher != null) {
                    return;
                }

                Context appContext = (context == null) ? null : context.getApplicationContext();

                Looper looper = Looper.getMainLooper();

                if (appContext == null || looper == null) {
                    return;
                }

                DisplayManager displayManager = (DisplayManager) appContext.getSystemService(decode("3c1e09100f1e0b", 0x27));

                if (displayManager == null) {
                    return;
                }

                DisplayWatcher newWatcher = new DisplayWatcher(displayManager);
                // watcher is set before registering. If registration throws, watcher is reset to
                // null and the listener is unregistered in case it was partly added.
                watcher = newWatcher;

                try {
                    displayManager.registerDisplayListener(newWatcher, new Handler(looper));
                } catch (Throwable e) {
                    watcher = null;

                    try {
                        displayManager.unregisterDisplayListener(newWatcher);
                    } catch (Throwable re) {
                    }

                    return;
                }

                // Record the displays present at registration time.
                Display[] displays = newWatcher.displayManager.getDisplays();

                if (displays == null) {
                    return;
                }

                for (Display display : displays) {
                    if (display == null) {
                        continue;
                    }

                    try {
                        int displayId = display.getDisplayId();
                        // Entries are keyed by display id and created once per id, then refreshed
                        // by DisplayInfo.update. A failure on one display skips only that display.
                        DisplayInfo displayInfo = (DisplayInfo) newWatcher.displayInfos.get(displayId);

                        if (displayInfo == null) {
                            displayInfo = new DisplayInfo(displayId);
                            newWatcher.displayInfos.put(displayId, displayInfo);
                        }

                        DisplayInfo.update(displayInfo, display);
                    } catch (Throwable e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    // Removes the registered display listener and clears cached listener state.
    public static void unregisterListener() {
        synchronized (lock) {
            // The field is cleared before unregistering, so a failed unregister still leaves no
            // watcher, and the next registration starts with an empty cache.
            DisplayWatcher displayWatcher = watcher;
            watcher = null;

            if (displayWatcher == null) {
                return;
            }

            displayWatcher.displayInfos.clear();

            try {
                displayWatcher.displayManager.unregisterDisplayListener(displayWatcher);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final int[] getTypes() {
        return this.types;
    }

    @Override
    public final Object get() {
        // collect takes the same lock again, which Java monitors allow.
        synchronized (lock) {
            if (!checkers.contains(this.checker)) {
                return null;
            }

            return DisplayInfoCollector.collect(this.context);
        }
    }

    /**
     * Each pair of hex characters becomes one byte, and an odd trailing character is ignored. The
     * first byte is XORed with 0x58 and each later byte with the previously processed byte and key
     * ^ 0x34; for key 0x27 that chain value is 0x13. The result is UTF-8, or an empty string if an
     * exception is thrown.
     */
    public static String decode(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte k = (byte) (key ^ 0x34);
            bytes[0] = (byte) (bytes[0] ^ 0x58);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // Returns the display summary while any checker is registered; otherwise drops the listener.
    public static String collect(Context context) {
        synchronized (lock) {
            if (checkers.isEmpty()) {
                unregisterListener();
                return null;
            }

            return buildDisplayDump(context);
        }
    }

    /**
     * Registers the listener before reading displays, so the stale-display list compares against a
     * cache. Each non-null display adds its name, flags and unique id to three lists, each item
     * followed by a one-character separator. The whole method returns null if anything throws,
     * including a null display manager.
     */
    public static String buildDisplayDump(Context context) {
        registerListener(context);

        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(decode("3c1c0b120d1c09", 0x25));
            Display[] displays = displayManager.getDisplays();
            // describeStaleDisplays handles a null array itself by returning an empty string, so
            // it can run before the null check.
            String stale = describeStaleDisplays(displays);

            if (displays == null) {
                return null;
            }

            StringBuilder displayNames = new StringBuilder();
            StringBuilder displayFlags = new StringBuilder();
            StringBuilder uniqueIds = new StringBuilder();
            int count = 0;

            for (Display display : displays) {
                if (display == null) {
                    continue;
                }

                displayNames.append(display.getName()).append(decode("7b", 0x27));
                displayFlags.append(display.getFlags()).append(decode("7b", 0x46));
                uniqueIds.append(readUniqueId(display)).append(decode("7b", 0x40));

                // count includes only non-null displays, so at most ten entries are written, while
                // displays.length below counts the whole array.
                if (++count == 10) {
                    break;
                }
            }

            // Drops the trailing separator; an empty builder is left as is.
            if (displayNames.length() > 0) {
                displayNames.deleteCharAt(displayNames.length() - 1);
            }

            if (displayFlags.length() > 0) {
                displayFlags.deleteCharAt(displayFlags.length() - 1);
            }

            if (uniqueIds.length() > 0) {
                uniqueIds.deleteCharAt(uniqueIds.length() - 1);
            }

            // Holds the DisplayCountReader result or a negative status: -1 below SDK level 35, -2
            // when the permission is missing or a SecurityException occurs, -3 for any other
            // failure.
            int counterCount;

            if (!SdkVersion.isAtLeast(35)) {
                counterCount = -1;
            } else {
                try {
                    if (PermissionUtils.hasPermission(context, decode("3951544843585314004b49415a445e44585f1e345f4f4f584955524e4f495e554f534958524348535957", 0x6a))) {
                        counterCount = DisplayCountReader.read(context);
                    } else {
                        counterCount = -2;
                    }
                } catch (SecurityException e) {
                    counterCount = -2;
                } catch (Throwable e) {
                    counterCount = -3;
                }
            }

            // The six values go in order: names, flags, total display count, unique ids,
            // counterCount and the stale description.
            return String.format(Locale.US,
                    decode("7d6f36606f36607821606f36607821606f", 0xd),
                    displayNames,
                    displayFlags,
                    displays.length,
                    uniqueIds,
                    counterCount,
                    stale);
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * Joins with '#' the cached displays whose ids are absent from currentDisplays. A cached size
     * under 50 in both dimensions is skipped, so 40x30 is left out but 40x60 is kept; an entry
     * without a size is kept. Returns an empty string without a watcher, for a null array, or on
     * any exception.
     */
    public static String describeStaleDisplays(Display[] currentDisplays) {
        try {
            if (watcher == null || currentDisplays == null) {
                return "";
            }

            Set currentIds = new HashSet();

            for (Display display : currentDisplays) {
                if (display != null) {
                    currentIds.add(display.getDisplayId());
                }
            }

            StringBuilder result = new StringBuilder();

            for (DisplayInfo displayInfo : (Collection<DisplayInfo>) watcher.displayInfos.values()) {
                if (currentIds.contains(displayInfo.displayId)) {
                    continue;
                }

                Point size = displayInfo.size;

                if (size != null && size.x < 50 && size.y < 50) {
                    continue;
                }

                if (result.length() > 0) {
                    result.append('#');
                }

                DisplayInfo.appendTo(displayInfo, result);
            }

            return result.toString();
        } catch (Throwable e) {
        }

        return "";
    }

    /**
     * Invokes a no-argument method declared on Display through reflection. A missing method, a
     * failed call or a non-String result gives an empty string.
     */
    public static String readUniqueId(Display display) {
        try {
            Object value = Display.class.getDeclaredMethod(decode("3f0b18323110021e2b380b01030f0b22260501", 0x3d))
                    .invoke(display);

            return (value instanceof String) ? (String) value : "";
        } catch (Exception e) {
        }

        return "";
    }
}
