/*
 * Flags down-touch events whose properties look synthetic (non-positive pressure, unknown source,
 * a virtual device, or flag bit 2048 with no device and unknown tool) and keeps them for reporting
 * while at least one EnvironmentChecker is registered. Checkers join or leave through
 * updateListener, which also captures the Application the first time a usable context arrives.
 * scheduleUpdate then runs updateLifecycleHooks on the main thread: it registers activity
 * lifecycle callbacks and wraps each known Window's callback in a WindowCallbackWrapper, or undoes
 * both once the last checker leaves. recordTouch receives a wrapper with an event, builds a
 * SettingsSnapshot and stores it, and buildReport serializes what is kept. A generation counter
 * makes wrappers created before the checker set last emptied inert, and the shared state is
 * guarded by the tracker's monitor.
 */
package com.telriren.android;

import app.dispatch.DispatchRunnable;
import app.dispatch.TaskDispatcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TouchEventTracker {

    /**
     * Maps each wrapped Window to a weak reference to the wrapper installed on it. Weak keys let a
     * discarded Window leave the map, and the map itself never holds the wrapper strongly.
     */
    public final WeakHashMap wrappers = new WeakHashMap<>();
    /**
     * Registered checkers, held weakly. Whether this set is empty decides if recordTouch records
     * anything and if wrapWindow installs wrappers.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap<EnvironmentChecker, Boolean>());
    /**
     * Kept snapshots, oldest first. recordSnapshot keeps at most one, and pruneOld drops any entry
     * older than five minutes.
     */
    public final ArrayDeque snapshots = new ArrayDeque<>();
    /**
     * LongPair markers of (elapsedRealtime, sequence number), one per distinct timestamp, each
     * holding the last sequence number recorded at that time. They let buildReport count the
     * flagged events of the last five minutes, even though only one snapshot is kept.
     */
    public final ArrayDeque sequenceTimes = new ArrayDeque<>();
    /**
     * Bound to the main looper; it is used both to test whether the caller is on the main thread
     * and to post work there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityWindowCallbacks lifecycleCallbacks = new ActivityWindowCallbacks(this);

    public Application application;
    /**
     * True while a posted update is pending, so scheduleUpdate queues at most one at a time.
     */
    public boolean flushScheduled;
    public boolean lifecycleRegistered;
    /**
     * Incremented only when the checker set goes from non-empty to empty. Wrappers stamped with an
     * older value are ignored by recordTouch and replaced by wrapWindow.
     */
    public long generation;
    /**
     * Running count of recorded snapshots; it is never reset, only offset by lastDroppedSeq.
     */
    public long eventSeq;
    /**
     * Sequence number at the newest marker pruned, or at the last clearing. eventSeq minus this
     * value is the number of events still inside the five-minute window.
     */
    public long lastDroppedSeq;

    public static Object readX(MotionEvent motionEvent, int i) {
        return motionEvent.getX(i);
    }

    public static Object readY(MotionEvent motionEvent, int i) {
        return motionEvent.getY(i);
    }

    public static Object readPointerId(MotionEvent motionEvent, int i) {
        return motionEvent.getPointerId(i);
    }

    public static Object readTouchMajor(MotionEvent motionEvent, int i) {
        return motionEvent.getTouchMajor(i);
    }

    public static Object deviceDescriptor(InputDevice inputDevice) {
        return DeviceUtils.describeDevice(inputDevice);
    }

    public static Object readToolMajor(MotionEvent motionEvent, int i) {
        return motionEvent.getToolMajor(i);
    }

    // Stores the callable's result unless it fails, is null or is a non-finite float.
    public static void putCallableValue(LinkedHashMap linkedHashMap, String str, Callable callable) {
        Object call;
        try {
            // Any Throwable, errors included, is treated as having no value.
            call = callable.call();
        } catch (Throwable th) {
            call = null;
        }
        if (call instanceof Float) {
            float floatValue = ((Float) call).floatValue();
            if (Float.isNaN(floatValue) || Float.isInfinite(floatValue)) {
                return;
            }
        }
        // A null result leaves the key absent rather than mapped to null.
        if (call != null) {
            linkedHashMap.put(str, call);
        }
    }

    /**
     * Collects values for pointer index i into an insertion-ordered map, each fetched through a
     * callable whose integer picks the query. i2 is the event source, and i3 is the virtual-device
     * state (1, 0, or -1 for unknown). Failed, null or non-finite values are left out, so keys
     * vary from event to event.
     */
    public static Map buildTouchDetails(MotionEvent motionEvent, int i, int i2, InputDevice inputDevice, int i3) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(decodeString("7c12070d161137371a110d", 2), i);
        putCallableValue(linkedHashMap, decodeString("6d756c6d707b7d5147", 120), new MotionEventHelperCallable(i, 0, motionEvent));
        putCallableValue(linkedHashMap, decodeString("6d3d2425383335130e383938", 48), new MotionEventQueryCallable(motionEvent, 5));
        putCallableValue(linkedHashMap, decodeString("6e333a36", 59), new MotionEventHelperCallable(i, 6, motionEvent));
        putCallableValue(linkedHashMap, decodeString("6957565a476960474951", 94), new MotionEventHelperCallable(i, 7, motionEvent));
        putCallableValue(linkedHashMap, decodeString("6942434f527c7d5e5844", 75), new MotionEventHelperCallable(i, 8, motionEvent));
        putCallableValue(linkedHashMap, decodeString("69485350727f58564e", 65), new MotionEventHelperCallable(i, 1, motionEvent));
        putCallableValue(linkedHashMap, decodeString("693a2122000526203c", 51), new MotionEventHelperCallable(i, 2, motionEvent));
        putCallableValue(linkedHashMap, decodeString("7217110601101f1f170c0b", 24), new MotionEventHelperCallable(i, 3, motionEvent));
        putCallableValue(linkedHashMap, decodeString("65", 79), new MotionEventHelperCallable(i, 4, motionEvent));
        putCallableValue(linkedHashMap, decodeString("64", 70), new MotionEventHelperCallable(i, 5, motionEvent));
        putCallableValue(linkedHashMap, decodeString("78191901102a370e02", 24), new MotionEventQueryCallable(motionEvent, 0));
        putCallableValue(linkedHashMap, decodeString("791e0d0c2f28111d", 7), new MotionEventQueryCallable(motionEvent, 1));
        putCallableValue(linkedHashMap, decodeString("7f55434259437f65575753", 80), new MotionEventQueryCallable(motionEvent, 2));
        putCallableValue(linkedHashMap, decodeString("70776e6a4d586a6a6e", 109), new MotionEventQueryCallable(motionEvent, 3));
        putCallableValue(linkedHashMap, decodeString("78262425040d2a2133", 53), new MotionEventQueryCallable(motionEvent, 4));
        // -1 means the virtual state could not be read, so no entry is written.
        if (i3 >= 0) {
            linkedHashMap.put(decodeString("795f4d4154586d6145585f4a53", 76), i3);
        }
        Float f = (Float) linkedHashMap.get(decodeString("6937363a270900272931", 62));
        Float f2 = (Float) linkedHashMap.get(decodeString("6920212d301e1f3c3a26", 41));
        // Only when the source includes every bit of SOURCE_TOUCHSCREEN (4098) and both read-back
        // values are positive does it store the area of an ellipse with those two diameters,
        // π·a·b/4. For example, a = 2 and b = 4 give about 6.283.
        if ((i2 & 4098) == 4098 && f != null && f2 != null && f.floatValue() > 0.0f && f2.floatValue() > 0.0f) {
            linkedHashMap.put(decodeString("6955545845677d594a7f6604", 92), (f.doubleValue() * 3.141592653589793d) * f2.doubleValue() * 0.25d);
        }
        // The nested device map is empty when no InputDevice was found.
        linkedHashMap.put(decodeString("740e170c0839281a16030f", 27), buildDeviceDetails(inputDevice, i3));
        // The returned map is an unmodifiable view, so callers cannot change a snapshot's details
        // through it.
        return Collections.unmodifiableMap(linkedHashMap);
    }

    public static Object readTouchMinor(MotionEvent motionEvent, int i) {
        return motionEvent.getTouchMinor(i);
    }

    /**
     * Returns the shared empty map for a null device. Otherwise the callables fill an ordered map
     * the same way buildTouchDetails does, and i is the virtual-device state: 1 becomes true, 0
     * becomes false, and a negative value adds no entry.
     */
    public static Map buildDeviceDetails(InputDevice inputDevice, int i) {
        if (inputDevice == null) {
            return Collections.EMPTY_MAP;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        putCallableValue(linkedHashMap, decodeString("7446", 89), new InputDeviceCallable(inputDevice, 0));
        putCallableValue(linkedHashMap, decodeString("734c4f4b", 81), new InputDeviceCallable(inputDevice, 1));
        putCallableValue(linkedHashMap, decodeString("79796e686963617c6365", 106), new InputDeviceCallable(inputDevice, 2));
        putCallableValue(linkedHashMap, decodeString("6b061e1f1e082e38", 7), new InputDeviceCallable(inputDevice, 3));
        putCallableValue(linkedHashMap, decodeString("6d5a4553494e4f6575", 74), new InputDeviceCallable(inputDevice, 4));
        putCallableValue(linkedHashMap, decodeString("6e4b4d50465141", 69), new InputDeviceCallable(inputDevice, 5));
        putCallableValue(linkedHashMap, decodeString("7673616670736e6b4d507468", 111), new InputDeviceCallable(inputDevice, 6));
        putCallableValue(linkedHashMap, decodeString("7e111c071b001e1d140a212605121a0a", 15), new InputDeviceCallable(inputDevice, 7));
        if (i >= 0) {
            linkedHashMap.put(decodeString("74714e54706d6a7f66", 121), Boolean.valueOf(i == 1));
        }
        // On releases below API 27, or below 29 for the next query, these keys are simply absent.
        if (Build.VERSION.SDK_INT >= 27) {
            putCallableValue(linkedHashMap, decodeString("742a061b3f333e3931", 34), new InputDeviceCallable(inputDevice, 8));
        }
        if (Build.VERSION.SDK_INT >= 29) {
            putCallableValue(linkedHashMap, decodeString("74557972435e58534042", 93), new InputDeviceCallable(inputDevice, 9));
        }
        return Collections.unmodifiableMap(linkedHashMap);
    }

    public static Object readSize(MotionEvent motionEvent, int i) {
        return motionEvent.getSize(i);
    }

    public static Object inputDeviceInfo(InputDevice inputDevice) {
        return InputDeviceUtils.describeInputDevice(inputDevice);
    }

    public static Object readOrientation(MotionEvent motionEvent, int i) {
        return motionEvent.getOrientation(i);
    }

    public static Object readToolMinor(MotionEvent motionEvent, int i) {
        return motionEvent.getToolMinor(i);
    }

    /**
     * Runs under the tracker's monitor. It does nothing when the wrapper is disabled or from an
     * older generation, when no checker is registered, or when the event is null. Any Throwable in
     * the body discards the event silently.
     */
    public static void recordTouch(TouchEventTracker touchEventTracker, WindowCallbackWrapper windowCallbackWrapper, MotionEvent motionEvent) {
        synchronized (touchEventTracker) {
            if (windowCallbackWrapper.enabled && windowCallbackWrapper.generation == touchEventTracker.generation
                    && !touchEventTracker.listeners.isEmpty() && motionEvent != null) {
                try {
                    // Masked action 0 is ACTION_DOWN, so only the first pointer of each gesture is
                    // examined; later pointer-down and move events are never recorded.
                    if (motionEvent.getActionMasked() == 0) {
                        int actionIndex = motionEvent.getActionIndex();
                        float pressure = motionEvent.getPressure(actionIndex);
                        int source = motionEvent.getSource();
                        boolean finitePressure = !Float.isNaN(pressure) && !Float.isInfinite(pressure);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Integer deviceId;
                        // Each read is guarded on its own, so one failure nulls only that field
                        // instead of dropping the event.
                        try {
                            deviceId = motionEvent.getDeviceId();
                        } catch (Throwable th) {
                            deviceId = null;
                        }
                        Integer toolType;
                        try {
                            toolType = motionEvent.getToolType(actionIndex);
                        } catch (Throwable th) {
                            toolType = null;
                        }
                        Integer flags;
                        try {
                            flags = motionEvent.getFlags();
                        } catch (Throwable th) {
                            flags = null;
                        }
                        InputDevice inputDevice = null;
                        // Without a device id no lookup is attempted, and virtual then stays -1.
                        if (deviceId != null) {
                            try {
                                inputDevice = InputDevice.getDevice(deviceId);
                            } catch (Throwable th) {
                                inputDevice = null;
                            }
                        }
                        // 1 = virtual device, 0 = physical device, -1 = unknown
                        int virtual = -1;
                        if (inputDevice != null) {
                            try {
                                virtual = inputDevice.isVirtual() ? 1 : 0;
                            } catch (Throwable th) {
                                virtual = -1;
                            }
                        }
                        // Mask bits are 1 for finite pressure at or below zero, 4 for source 0, 8
                        // for the API 31 flag, device and tool combination, and 16 for a virtual
                        // device. Bit 2 is never set here. For example, pressure 0.0 on a virtual
                        // touchscreen gives 1 | 16 = 17.
                        int mask = finitePressure && pressure <= 0.0f ? 1 : 0;
                        if (source == 0) {
                            mask |= 4;
                        }
                        if (Build.VERSION.SDK_INT >= 31 && flags != null && (flags.intValue() & 2048) != 0
                                && deviceId != null && deviceId.intValue() == -1 && toolType != null
                                && toolType.intValue() == 0) {
                            mask |= 8;
                        }
                        if (virtual == 1) {
                            mask |= 16;
                        }
                        // Pruning runs for every down event that passes the guards, flagged or
                        // not, so old markers and snapshots age out even when nothing new is
                        // stored.
                        touchEventTracker.pruneOld(elapsedRealtime);
                        if (mask != 0) {
                            Float rawX;
                            Float rawY;
                            try {
                                float x = motionEvent.getRawX();
                                float y = motionEvent.getRawY();
                                // Raw coordinates are kept only as a pair: if either one is
                                // non-finite or the read throws, both become null.
                                if (Float.isNaN(x) || Float.isInfinite(x) || Float.isNaN(y) || Float.isInfinite(y)) {
                                    rawX = null;
                                    rawY = null;
                                } else {
                                    rawX = x;
                                    rawY = y;
                                }
                            } catch (Throwable th) {
                                rawX = null;
                                rawY = null;
                            }
                            Map details = buildTouchDetails(motionEvent, actionIndex, source, inputDevice, virtual);
                            touchEventTracker.recordSnapshot(new SettingsSnapshot(pressure, source, deviceId, toolType, flags, mask, rawX, rawY, elapsedRealtime, details));
                        }
                    }
                } catch (Throwable th) {
                }
            }
        }
    }

    /**
     * A collected reference yields null, which attachToActivity ignores.
     */
    public final void attachToActivityRef(WeakReference weakReference) {
        attachToActivity((Activity) weakReference.get());
    }

    /**
     * Starts from a copy of the details map, so the fixed fields written below replace any detail
     * entry with the same key. org.json's put removes a key when given null, so a missing device
     * id, tool type, flags or raw coordinate leaves that field out.
     */
    public static JSONObject toJson(SettingsSnapshot settingsSnapshot, long j) throws JSONException {
        JSONObject jSONObject = new JSONObject(settingsSnapshot.extra);
        // JSONObject.put rejects NaN and infinite doubles with a JSONException, so non-finite
        // pressure is omitted rather than failing the whole report.
        if (!Float.isNaN(settingsSnapshot.pressure) && !Float.isInfinite(settingsSnapshot.pressure)) {
            jSONObject.put(decodeString("6d33262731373626", 35), settingsSnapshot.pressure);
        }
        jSONObject.put(decodeString("6e3e38253324", 48), settingsSnapshot.source);
        jSONObject.put(decodeString("795f4d4154587273", 76), settingsSnapshot.deviceId);
        jSONObject.put(decodeString("692c37340f1a3e22", 37), settingsSnapshot.toolType);
        jSONObject.put(decodeString("7b66616a78", 126), settingsSnapshot.flags);
        jSONObject.put(decodeString("7e495f4d5d", 89), settingsSnapshot.mask);
        jSONObject.put(decodeString("6f252019", 36), settingsSnapshot.rawX);
        jSONObject.put(decodeString("6f585d65", 89), settingsSnapshot.rawY);
        // Age in milliseconds relative to j. For example, timestamp 1000 and j 4000 give 3000.
        jSONObject.put(decodeString("7c2b2f0513", 63), j - settingsSnapshot.timestamp);
        return jSONObject;
    }

    // Drops sequence markers and snapshots older than five minutes.
    public final void pruneOld(long j) {
        // Both deques are in time order because entries are only appended with the monotonic
        // elapsedRealtime. The cutoff is strict, so an entry exactly 300000 ms old stays. Each
        // dropped marker moves lastDroppedSeq up to its sequence number.
        while (!this.sequenceTimes.isEmpty() && j - ((LongPair) this.sequenceTimes.peekFirst()).first > 300000L) {
            this.lastDroppedSeq = ((LongPair) this.sequenceTimes.removeFirst()).second;
        }
        while (!this.snapshots.isEmpty() && j - ((SettingsSnapshot) this.snapshots.peekFirst()).timestamp > 300000L) {
            this.snapshots.removeFirst();
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the seed.
    public static String decodeString(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (((byte) ("0123456789abcdef".indexOf(charArray[i3]) << 4)) | ((byte) "0123456789abcdef".indexOf(charArray[i3 + 1])));
            }
            byte b = (byte) (i ^ 18);
            bArr[0] = (byte) (bArr[0] ^ 29);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ bArr[i4 - 1]);
                bArr[i4] = (byte) (bArr[i4] ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null for an unregistered checker or on any failure. After pruning, the count is
     * eventSeq - lastDroppedSeq; for example, 10 recorded with the last pruned marker at 7 reports
     * 3 events in the past five minutes.
     */
    public final synchronized JSONObject buildReport(EnvironmentChecker environmentChecker) {
        if (!this.listeners.contains(environmentChecker)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            pruneOld(elapsedRealtime);
            jSONObject.put(decodeString("6e18181d0b18090f1f3932040504", 12), this.eventSeq - this.lastDroppedSeq);
            JSONArray jSONArray = new JSONArray();
            for (Object item : this.snapshots) {
                SettingsSnapshot settingsSnapshot = (SettingsSnapshot) item;
                // A snapshot stamped after the current time is left out of the array.
                if (elapsedRealtime >= settingsSnapshot.timestamp) {
                    jSONArray.put(toJson(settingsSnapshot, elapsedRealtime));
                }
            }
            jSONObject.put(decodeString("6f6b7a70616a6b", 110), jSONArray);
            return jSONObject;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * The pending flag is cleared first, so a request arriving during this run can post again.
     * Nothing happens until an Application is known. With no checkers, the lifecycle callbacks are
     * unregistered and every tracked window is restored, though its map entry stays. Otherwise
     * they are registered and every known window is rewrapped; wrapWindow returns early for a
     * window whose wrapper is already current.
     */
    public final synchronized void updateLifecycleHooks() {
        this.flushScheduled = false;
        if (this.application == null) {
            return;
        }
        if (this.listeners.isEmpty()) {
            if (this.lifecycleRegistered) {
                try {
                    this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
                    // The registration flag changes only after the platform call succeeds, so a
                    // failed call is retried on the next update.
                    this.lifecycleRegistered = false;
                } catch (Throwable e) {
                }
            }
            // Iterates over a copy of the keys so the weak map is not traversed while windows are
            // touched.
            ArrayList<Window> arrayList = new ArrayList<>(this.wrappers.keySet());
            for (Window window : arrayList) {
                unwrapWindow(window);
            }
            return;
        }
        if (!this.lifecycleRegistered) {
            try {
                this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
                this.lifecycleRegistered = true;
            } catch (Throwable th) {
            }
        }
        ArrayList<Window> arrayList2 = new ArrayList<>(this.wrappers.keySet());
        for (Window window2 : arrayList2) {
            wrapWindow(window2);
        }
    }

    /**
     * Callers hold the tracker's monitor, as recordTouch does. A second event with the same
     * timestamp updates the last marker instead of adding one: marker (100, 1) becomes (100, 2).
     */
    public final void recordSnapshot(SettingsSnapshot settingsSnapshot) {
        long seq = this.eventSeq + 1;
        this.eventSeq = seq;
        LongPair longPair = (LongPair) this.sequenceTimes.peekLast();
        if (longPair != null && longPair.first == settingsSnapshot.timestamp) {
            longPair.second = seq;
        } else {
            this.sequenceTimes.addLast(new LongPair(settingsSnapshot.timestamp, seq));
        }
        // This is the only place snapshots are added, so the deque never holds more than the
        // newest snapshot.
        if (this.snapshots.size() == 1) {
            this.snapshots.removeFirst();
        }
        this.snapshots.addLast(settingsSnapshot);
    }

    /**
     * Finishing or destroyed activities are skipped, and any failure is swallowed.
     */
    public final synchronized void attachToActivity(Activity activity) {
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                wrapWindow(activity.getWindow());
            }
        } catch (Throwable th) {
        }
    }

    /**
     * On the main thread the update runs at once. Elsewhere a task is posted only if none is
     * pending, and the flag is reset when post fails so a later call can try again.
     */
    public final void scheduleUpdate() {
        if (Looper.myLooper() == this.handler.getLooper()) {
            updateLifecycleHooks();
        } else if (this.flushScheduled) {
        } else {
            this.flushScheduled = true;
            if (!this.handler.post(new TaskDispatcher(16, this))) {
                this.flushScheduled = false;
            }
        }
    }

    /**
     * When z is true the checker is added, but only once an Application is known; otherwise it is
     * removed. When the set ends up empty, stored data is cleared and lastDroppedSeq is aligned
     * with eventSeq, so the next report counts zero. generation is bumped only on a non-empty to
     * empty transition, which turns existing wrappers inert. An update is scheduled every time.
     */
    public final synchronized void updateListener(EnvironmentChecker environmentChecker, Context context, boolean z) {
        boolean isEmpty;
        try {
            if (this.application == null && context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext instanceof Application) {
                    this.application = (Application) applicationContext;
                }
            }
            isEmpty = this.listeners.isEmpty();
            if (z && this.application != null) {
                this.listeners.add(environmentChecker);
            } else {
                this.listeners.remove(environmentChecker);
            }
            if (this.listeners.isEmpty()) {
                this.snapshots.clear();
                this.sequenceTimes.clear();
                this.lastDroppedSeq = this.eventSeq;
                if (!isEmpty) {
                    this.generation++;
                }
            }
            scheduleUpdate();
        } catch (Throwable th) {
        }
    }

    // Unwraps up to 8 context layers looking for the hosting Activity.
    public final void attachToContext(Context context) {
        try {
            for (int i = 0; context != null && i < 8; i++) {
                if (context instanceof Activity) {
                    // Off the main thread, the posted task carries only a weak reference, so a
                    // queued task does not keep the Activity alive.
                    WeakReference weakReference = new WeakReference((Activity) context);
                    if (Looper.myLooper() == this.handler.getLooper()) {
                        attachToActivity((Activity) weakReference.get());
                        return;
                    } else {
                        this.handler.post(new DispatchRunnable(this, 18, weakReference));
                        return;
                    }
                }
                if (!(context instanceof ContextWrapper)) {
                    return;
                }
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext == context) {
                    return;
                }
                context = baseContext;
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Callers hold the monitor: attachToActivity and updateLifecycleHooks are synchronized. A
     * window without a callback is left alone, and an already current, enabled wrapper of this
     * generation is kept.
     */
    public final void wrapWindow(Window window) {
        if (window == null || this.listeners.isEmpty()) {
            return;
        }
        try {
            Window.Callback callback = window.getCallback();
            if (callback == null) {
                return;
            }
            WeakReference weakReference = (WeakReference) this.wrappers.get(window);
            WindowCallbackWrapper windowCallbackWrapper = weakReference == null ? null : (WindowCallbackWrapper) weakReference.get();
            if (callback == windowCallbackWrapper && windowCallbackWrapper.enabled && windowCallbackWrapper.generation == this.generation) {
                return;
            }
            if (windowCallbackWrapper != null) {
                windowCallbackWrapper.enabled = false;
            }
            // This tracker's own wrappers stacked on top are disabled and peeled off, so the new
            // wrapper sits on the innermost callback it does not own. Callbacks from other code
            // stay in place as the delegate.
            while ((callback instanceof WindowCallbackWrapper) && ((WindowCallbackWrapper) callback).owner == this) {
                WindowCallbackWrapper windowCallbackWrapper2 = (WindowCallbackWrapper) callback;
                windowCallbackWrapper2.enabled = false;
                callback = windowCallbackWrapper2.delegate;
            }
            WindowCallbackWrapper windowCallbackWrapper3 = new WindowCallbackWrapper(callback, this, this.generation);
            window.setCallback(windowCallbackWrapper3);
            this.wrappers.put(window, new WeakReference(windowCallbackWrapper3));
        } catch (Throwable th) {
        }
    }

    /**
     * The wrapper is disabled even when another callback now sits above it. The delegate is
     * restored only when the wrapper is still the window's callback, so a callback installed later
     * is not removed.
     */
    public final void unwrapWindow(Window window) {
        WeakReference weakReference = (WeakReference) this.wrappers.get(window);
        WindowCallbackWrapper windowCallbackWrapper = weakReference == null ? null : (WindowCallbackWrapper) weakReference.get();
        if (windowCallbackWrapper == null) {
            return;
        }
        windowCallbackWrapper.enabled = false;
        try {
            if (window.getCallback() == windowCallbackWrapper) {
                window.setCallback(windowCallbackWrapper.delegate);
            }
        } catch (Throwable th) {
        }
    }
}
