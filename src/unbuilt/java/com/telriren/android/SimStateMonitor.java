package com.telriren.android;

import dispatch.TaskDispatcher;
import app.tracking.SimListenerAdapter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Every state-changing method first checks that its TaskState is still currentState and that
 * started is set, so callbacks and posted tasks for a replaced state are ignored.
 */
public final class SimStateMonitor {
    public final Context context;
    public final Handler handler;
    public boolean started;
    public boolean telephonySupported;
    public TaskState currentState;

    public SimStateMonitor(Context context) {
        Handler mainHandler = null;
        Context appContext = null;
        try {
            appContext = context == null ? null : context.getApplicationContext();
        } catch (Throwable ignored) {
            // Without an application context no main handler is created either.
            this.context = null;
            this.handler = null;
            return;
        }
        try {
            Looper mainLooper = Looper.getMainLooper();
            mainHandler = mainLooper == null ? null : new Handler(mainLooper);
        } catch (Throwable ignored) {}
        this.context = appContext;
        this.handler = mainHandler;
    }

    public final synchronized JSONObject buildInfo() {
        if (!started) {
            return null;
        }
        updateTaskState();
        TaskState taskState = currentState;
        int audioMode = Integer.MIN_VALUE;
        try {
            // Integer.MIN_VALUE stays when the mode cannot be read; computeDirection maps it to
            // -1.
            audioMode = ((AudioManager) context.getSystemService(ServiceNames.getAudioService())).getMode();
        } catch (Throwable ignored) {}
        int state = -1;
        if (taskState != null) {
            // On API 31 and later, a permitted state reads the SIM state directly instead of
            // combining the per-subscription holders.
            if (taskState.permitted && hasPermission() && Build.VERSION.SDK_INT >= 31) {
                state = SimListenerRegistrar.readSimState(context);
            } else {
                state = computeState(taskState);
            }
            taskState.audioMode = audioMode;
            applyState(taskState, state, audioMode);
            if (taskState.running && taskState.permitted) {
                // The runnable is posted to the main handler rather than run here, outside this
                // lock.
                handler.post(new ServiceDispatchRunnable(this, taskState, 0));
            }
        }
        try {
            JSONObject info = new JSONObject();
            info.put(decode("336565687e67", 51), state);
            info.put(decode("36081708", 77), computeDirection(state, audioMode));
            return info;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public final int computeState(TaskState taskState) {
        if (!taskState.permitted || !hasPermission() || !taskState.telephonyChecked) {
            return -1;
        }
        List<Integer> states = new ArrayList<>(taskState.holders.size());
        for (SubscriptionHolder holder : taskState.holders.values()) {
            states.add(holder.state);
        }
        return combineStates(states, taskState.subscriptionsValid);
    }

    // Maps the combined call state and the audio mode to a single direction value.
    public static int computeDirection(int state, int audioMode) {
        // Modes 3 and 6 give 1 only while no call state is positive. Modes 2, 4 and 5 give -1 for
        // state 0 and 0 otherwise. Mode 0 gives 0, and any other mode gives -1.
        if (audioMode == 3 || audioMode == 6) {
            return state > 0 ? -1 : 1;
        }
        if (audioMode == 2 || audioMode == 5 || audioMode == 4) {
            return state == 0 ? -1 : 0;
        }
        return audioMode == 0 ? 0 : -1;
    }

    /**
     * Priority is 1, then 2, then -1, then 0. For example, [0, 2, 1] gives 1 and [0, 5] gives -1.
     * An empty list gives 0 when hadSimStates is true and -1 when it is false.
     */
    public static int combineStates(List<Integer> states, boolean hadSimStates) {
        int getRinging = 0;
        boolean isIdle = false;
        boolean isOffhook = !hadSimStates;
        for (Integer value : states) {
            int state = value == null ? -1 : value;
            // Null and out-of-range values count as -1. They cannot outrank 1 or 2, but they do
            // prevent a result of 0.
            if (state < 0 || state > 2) {
                state = -1;
            }
            if (state == 1) {
                getRinging = 1;
            } else if (state == 2) {
                isIdle = true;
            }
            if (state == -1) {
                isOffhook = true;
            }
        }
        return getRinging != 0 ? 1 : isIdle ? 2 : isOffhook ? -1 : 0;
    }

    public final boolean hasPermission() {
        try {
            return context != null && PermissionUtils.checkPermission(context, PermissionUtils.getPermission());
        } catch (Throwable ignored) {
            return false;
        }
    }

    public final void requestRefresh(TaskState taskState) {
        refreshState(taskState);
    }

    public final synchronized void refreshState(TaskState taskState) {
        if (currentState != taskState || !started) {
            return;
        }
        if (taskState.permitted && !hasPermission()) {
            updateTaskState();
            return;
        }
        taskState.running = true;
        int audioMode = Integer.MIN_VALUE;
        try {
            audioMode = ((AudioManager) context.getSystemService(ServiceNames.getAudioService())).getMode();
        } catch (Throwable ignored) {}
        taskState.audioMode = audioMode;
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(decode("2133362a21", 123));
                if (audioManager != null) {
                    taskState.simListener = SimListenerRegistrar.register(audioManager, handler, new SimListenerAdapter(this, 10, taskState));
                }
            } catch (Throwable ignored) {}
        }
        if (taskState.permitted) {
            try {
                taskState.hasTelephony = context.getPackageManager().hasSystemFeature(decode("2127223e352e25626e213b3e3b3e3b3f63723921213d302f293f", 116));
                taskState.telephonyChecked = true;
                if (taskState.hasTelephony) {
                    taskState.helperHandle = SubscriptionHelper.subscribe(context, new ServiceDispatchRunnable(this, taskState, 3));
                    registerSubscriptions(taskState);
                } else {
                    // Without telephony there are no holders, so marking the subscriptions valid
                    // makes computeState return 0 instead of -1.
                    taskState.subscriptionsValid = true;
                }
            } catch (Throwable ignored) {}
        }
        applyState(taskState, computeState(taskState), taskState.audioMode);
    }

    public final synchronized void registerSubscriptions(TaskState taskState) {
        if (currentState != taskState || !started || !taskState.permitted) {
            return;
        }
        if (!hasPermission()) {
            updateTaskState();
            return;
        }
        if (!taskState.hasTelephony) {
            return;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decode("302d32343e", 105));
            if (telephonyManager == null) {
                return;
            }
            List<Integer> subscriptions = SubscriptionHelper.getSubscriptionIds(context);
            // A null id list falls back to the default manager under id -1. It also marks the
            // subscriptions invalid, so the result can be at most -1 unless a holder reports 1 or
            // 2.
            if (subscriptions == null) {
                subscriptions = Collections.singletonList(-1);
                taskState.subscriptionsValid = false;
            } else {
                taskState.subscriptionsValid = true;
            }
            // The keys are copied first because holders is modified during this loop.
            for (Integer id : new ArrayList<>(taskState.holders.keySet())) {
                if (!subscriptions.contains(id)) {
                    closeHolder(taskState.holders.remove(id));
                }
            }
            for (Integer subscriptionId : subscriptions) {
                if (taskState.holders.containsKey(subscriptionId)) {
                    continue;
                }
                TelephonyManager manager = subscriptionId != -1 ? telephonyManager.createForSubscriptionId(subscriptionId) : telephonyManager;
                SubscriptionHolder holder = Build.VERSION.SDK_INT >= 31
                        ? new ModernSubscriptionHolder(this, manager, taskState, subscriptionId)
                        : new LegacySubscriptionHolder(this, manager, taskState, subscriptionId);
                // The holder is stored before start() so that updateHolderMode accepts callbacks
                // fired during start. A holder that fails is removed and closed again.
                taskState.holders.put(subscriptionId, holder);
                try {
                    holder.start();
                } catch (Throwable ignored) {
                    taskState.holders.remove(subscriptionId);
                    taskState.subscriptionsValid = false;
                    closeHolder(holder);
                }
            }
            applyState(taskState, computeState(taskState), taskState.audioMode);
        } catch (Throwable ignored) {
            // After an unexpected failure, every holder is forced to -1, so the combined state
            // cannot report 0.
            taskState.subscriptionsValid = false;
            for (SubscriptionHolder holder : taskState.holders.values()) {
                holder.state = -1;
            }
        }
    }

    public final void updateTaskState() {
        boolean isTelephony = started && telephonySupported && hasPermission();
        TaskState previous = currentState;
        // An old state is dropped when monitoring stops or the permission result flips. Its
        // release is posted with code 1 instead of running under the caller's lock.
        if (previous != null && (!started || previous.permitted != isTelephony)) {
            currentState = null;
            handler.post(new ServiceDispatchRunnable(this, previous, 1));
        }
        if (!started || currentState != null || context == null || handler == null) {
            return;
        }
        TaskState taskState = new TaskState(isTelephony);
        currentState = taskState;
        // If the post is rejected, currentState is cleared so that the next call tries again.
        if (!handler.post(new ServiceDispatchRunnable(this, taskState, 2))) {
            currentState = null;
        }
    }

    public final synchronized void releaseHolders(TaskState taskState) {
        for (SubscriptionHolder holder : taskState.holders.values()) {
            closeHolder(holder);
        }
        taskState.holders.clear();
        // runSafely makes sure one failing close does not skip the remaining cleanup.
        runSafely(taskState.simListener);
        runSafely(taskState.helperHandle);
        taskState.simListener = null;
        taskState.helperHandle = null;
    }

    public final synchronized void onTaskRun(TaskState taskState) {
        if (currentState != taskState || !started) {
            return;
        }
        registerSubscriptions(taskState);
    }

    public final void retryRegister(TaskState taskState) {
        registerSubscriptions(taskState);
    }

    public final synchronized void applyMode(TaskState taskState, int audioMode) {
        if (currentState != taskState || !started) {
            return;
        }
        // A change in permission requires a new TaskState, so this mode update is dropped in
        // favour of a rebuild.
        if (taskState.permitted != (telephonySupported && hasPermission())) {
            updateTaskState();
            return;
        }
        taskState.audioMode = audioMode;
        int state = !taskState.permitted || !hasPermission() || Build.VERSION.SDK_INT < 31
                ? computeState(taskState)
                : SimListenerRegistrar.readSimState(context);
        applyState(taskState, state, audioMode);
    }

    public static void updateHolderMode(SimStateMonitor monitor, TaskState taskState, SubscriptionHolder holder, int state) {
        synchronized (monitor) {
            // Checking map identity ignores callbacks from a holder that has since been replaced
            // under the same subscription id.
            if (monitor.currentState != taskState || !monitor.started || taskState.holders.get(holder.subscriptionId) != holder) {
                return;
            }
            if (!monitor.telephonySupported || !monitor.hasPermission()) {
                monitor.updateTaskState();
                return;
            }
            holder.state = state < 0 || state > 2 ? -1 : state;
            int audioMode = Integer.MIN_VALUE;
            try {
                audioMode = ((AudioManager) monitor.context.getSystemService(ServiceNames.getAudioService())).getMode();
            } catch (Throwable ignored) {}
            taskState.audioMode = audioMode;
            monitor.applyState(taskState, monitor.computeState(taskState), taskState.audioMode);
        }
    }

    public final void applyState(TaskState taskState, int state, int audioMode) {
        int direction = computeDirection(state, audioMode);
        if (!started || currentState != taskState) {
            return;
        }
        // changed starts unset, so the first call always records. After that, only a difference in
        // state, direction or mode is recorded.
        if (taskState.changed && taskState.prevState == state && taskState.prevChange == direction && taskState.prevMode == audioMode) {
            return;
        }
        taskState.changed = true;
        taskState.prevState = state;
        taskState.prevChange = direction;
        taskState.prevMode = audioMode;
    }

    public static void closeHolder(SubscriptionHolder holder) {
        if (holder != null) {
            runSafely(new TaskDispatcher(17, holder));
        }
    }

    public static void runSafely(Runnable runnable) {
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Throwable ignored) {}
        }
    }

    // Decodes a hex string whose bytes are chained with XOR against a seed-derived key.
    public static String decode(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[offset]) << 4) | "0123456789abcdef".indexOf(chars[offset + 1])) & 255);
            }
            byte key = (byte) (seed ^ 0x5c);
            byte previous = (byte) (bytes[0] ^ 0x40);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) ((previous ^ bytes[i]) ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }
}
