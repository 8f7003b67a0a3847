/*
 * Detects phone calls and reports them to a PhoneStatusListener as interrupted and resumed events.
 * start() picks one of three sources. With READ_PHONE_STATE granted it listens to telephony call
 * states. Otherwise, on SDK S and above, it registers an AudioManager mode-change listener through
 * reflection. Failing both, it polls the audio mode once a second on the main thread. stop()
 * re-evaluates the same conditions and tears down whichever source they select at that moment. The
 * poll and the mode listener share mInterrupt, so a resume is only reported after an interrupt.
 */
package com.lorriria.av.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

public class PhoneStateManager extends PhoneStateListener {
    private static final String TAG = "PhoneStateManager";
    Context mContext;
    Handler mMainHandler;
    private AudioManager mAudioManager;
    private PhoneStatusListener mAudioStateListener;
    /**
     * Holds the last telephony call state seen. It starts at 0, which equals CALL_STATE_IDLE, so
     * an IDLE event arriving first is treated as no change.
     */
    private int mCurrentCallState = 0;
    private Class<?> mOnModeChangedListenerClass;
    /**
     * The reflected interface class and its proxy are cached so that removal passes the exact
     * instance that was added.
     */
    private Object mOnModeChangedListenerProxyInstance;
    private TelephonyManager mTelephonyManager;
    /**
     * Set while an interruption reported by the poll or the mode listener is outstanding; it keeps
     * resume events paired with earlier interrupts.
     */
    private boolean mInterrupt = false;
    private boolean mTimerRunning = false;
    /**
     * Used to log only real mode changes, and as the fallback value when getMode throws.
     */
    private int mLastMode = AudioManager.MODE_NORMAL;
    private final long TIMER_INTERVAL = 1 * 1000;
    /**
     * Each tick reads the audio mode, reports transitions and reschedules itself. Returning early
     * when the timer flag is off or the listener is null ends the chain.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            final PhoneStatusListener audioStateListener = mAudioStateListener;
            if (!mTimerRunning || audioStateListener == null)
                return;
            // If getMode throws, mode keeps its last value, so that tick reports no transition.
            int mode = mLastMode;
            try {
                mode = mAudioManager.getMode();
            } catch (Throwable e) {
            }

            if (mLastMode != mode) {
                mLastMode = mode;
                QLog.i(TAG, "Audio mode changed. mode=" + mode);
            }
            // For example, modes NORMAL, IN_CALL, IN_CALL, NORMAL yield one interrupt and then one
            // resume. Any mode other than MODE_IN_CALL counts as not in a call.
            if (mode == AudioManager.MODE_IN_CALL && !mInterrupt) {
                mInterrupt = true;
                audioStateListener.onInterruptedByPhoneCall();
            } else if (mode != AudioManager.MODE_IN_CALL && mInterrupt) {
                mInterrupt = false;
                audioStateListener.onResumedByPhoneCall();
            }
            mMainHandler.postDelayed(mRunnable, TIMER_INTERVAL);
        }
    };


    public PhoneStateManager(Context context, PhoneStatusListener listener) {
        mContext = context;

        mAudioStateListener = listener;

        // The TelephonyManager may come back null; initPhoneStateListener checks for this before
        // listening.
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        Looper looper = Looper.getMainLooper();
        // A handler on the main looper makes poll ticks and executor-delivered mode callbacks run
        // on the main thread.
        mMainHandler = new Handler(looper);
    }

    private void addOnModeChangedListener() {
        try {
            // The interface is loaded by name. If it is missing, the resulting exception is caught
            // below and only logged; there is no fallback to the timer.
            if (this.mOnModeChangedListenerClass == null) this.mOnModeChangedListenerClass = Class.forName("android.media.AudioManager$OnModeChangedListener");

            if (this.mOnModeChangedListenerProxyInstance == null) {
                // The handler keeps only a weak reference, so the registered proxy does not keep
                // this manager alive.
                AudioModeChangedListener audioModeChangedListener = new AudioModeChangedListener(PhoneStateManager.this);
                this.mOnModeChangedListenerProxyInstance = Proxy.newProxyInstance(this.mOnModeChangedListenerClass.getClassLoader(), new Class[]{this.mOnModeChangedListenerClass}, audioModeChangedListener);
            }
            Class[] clsArr = {Executor.class, this.mOnModeChangedListenerClass};
            Method declaredMethod = AudioManager.class.getMethod("addOnModeChangedListener", clsArr);
            Object[] objArr = new Object[2];
            // The executor forwards each mode callback to the main handler.
            objArr[0] = new Executor() {
                public void execute(Runnable runnable) {
                    mMainHandler.post(runnable);
                }
            };
            objArr[1] = this.mOnModeChangedListenerProxyInstance;
            declaredMethod.invoke(this.mAudioManager, objArr);
        } catch (Throwable th) {
            QLog.e(TAG, "add mode changed listener failed, " + th.getMessage());
        }
    }

    private boolean checkPhonePermission() {
        Context applicationContext = this.mContext.getApplicationContext();
        if (applicationContext == null) return false;
        try {
            // The permission is checked for this process's pid and uid against the application
            // context.
            return applicationContext.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable th) {
            QLog.e(TAG, "check permission exception, " + th.getMessage());
            // An exception is treated as granted, so start() and stop() then take the telephony
            // path.
            return true;
        }
    }

    private void initPhoneStateListener() {
        try {
            if (this.mTelephonyManager != null) {
                // Registers this object for call-state changes, which arrive in
                // onCallStateChanged.
                this.mTelephonyManager.listen(this, LISTEN_CALL_STATE);
            } else {
                QLog.w(TAG, "TelephonyManager is null, start listen phone state failed.");
            }
        } catch (Throwable th) {
            QLog.e(TAG, "start listen phone state failed, " + th.getMessage());
        }
    }

    private void removeOnModeChangedListener() {
        try {
            // Returns when nothing was ever added, since the class and proxy are only set by
            // addOnModeChangedListener.
            if (this.mOnModeChangedListenerClass == null || this.mOnModeChangedListenerProxyInstance == null) return;

            Method declaredMethod = AudioManager.class.getMethod("removeOnModeChangedListener", new Class[]{this.mOnModeChangedListenerClass});
            declaredMethod.invoke(this.mAudioManager, new Object[]{this.mOnModeChangedListenerProxyInstance});
        } catch (Throwable th) {
            QLog.e(TAG, "remove mode changed listener failed, " + th.getMessage());
        }
    }

    private void startPhoneStateTimer() {
        if (mTimerRunning) return;
        mTimerRunning = true;
        // The first tick runs one second after start.
        mMainHandler.postDelayed(mRunnable, TIMER_INTERVAL);
        QLog.i(TAG, "startPhoneStateTimer");
    }

    private void stopPhoneStateTimer() {
        if (mTimerRunning) {
            QLog.i(TAG, "stoPhoneStateTimer");
            // Only the flag is cleared. The already-posted tick still runs once, sees the flag off
            // and does not reschedule. mInterrupt is left unchanged.
            mTimerRunning = false;
        }
    }

    private void unInitPhoneStateListener() {
        try {
            if (this.mTelephonyManager != null) {
                this.mTelephonyManager.listen(this, LISTEN_NONE);
            }
            // Resetting the state to 0 (idle) means the next session again ignores an initial
            // IDLE.
            this.mCurrentCallState = 0;
        } catch (Throwable th) {
            QLog.e(TAG, "stop listen phone state failed, " + th.getMessage());
        }
    }

    public void onCallStateChanged(int callState, String str) {
        // Repeated identical states are dropped. For example, OFFHOOK, OFFHOOK gives a single
        // interrupt.
        if (this.mAudioStateListener == null || this.mCurrentCallState == callState) return;
        this.mCurrentCallState = callState;
        // RINGING only updates the stored state. Tracing IDLE, RINGING, OFFHOOK, IDLE gives an
        // interrupt at OFFHOOK and a resume at IDLE. An unanswered call (RINGING then IDLE) gives
        // a resume with no interrupt before it.
        if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            this.mAudioStateListener.onInterruptedByPhoneCall();
        } else if (callState == TelephonyManager.CALL_STATE_IDLE) {
            this.mAudioStateListener.onResumedByPhoneCall();
        }
    }

    public void start() {
        // Permission takes precedence over SDK level; the polling timer is used only below S
        // without permission.
        if (checkPhonePermission())
            initPhoneStateListener();
        else if (ClientInfo.VERSION_SDK_INT >= Build.VERSION_CODES.S) addOnModeChangedListener();
        else startPhoneStateTimer();
    }

    public void stop() {
        // Must mirror start(). If permission was granted or revoked in between, a different source
        // is torn down than the one started.
        if (checkPhonePermission())
            unInitPhoneStateListener();
        else if (ClientInfo.VERSION_SDK_INT >= Build.VERSION_CODES.S) removeOnModeChangedListener();
        else stopPhoneStateTimer();
    }

    /**
     * Callbacks arrive on the main thread for the poll and the mode listener.
     */
    public interface PhoneStatusListener {
        void onInterruptedByPhoneCall();

        void onResumedByPhoneCall();
    }

    /**
     * Serves as the InvocationHandler behind the reflective OnModeChangedListener proxy and turns
     * mode changes into listener callbacks.
     */
    public static class AudioModeChangedListener implements InvocationHandler {
        private final WeakReference<PhoneStateManager> mPhoneStateManagerWeakReference;


        public AudioModeChangedListener(PhoneStateManager phoneStateManager) {
            this.mPhoneStateManagerWeakReference = new WeakReference<>(phoneStateManager);
        }

        private void notifyAudioStateChanged(int audioMode) {
            QLog.i(TAG, "Audio mode changed. mode=" + audioMode);
            PhoneStateManager phoneStateManager = this.mPhoneStateManagerWeakReference.get();
            if (phoneStateManager == null) {
                return;
            }
            PhoneStateManager.PhoneStatusListener listener = phoneStateManager.mAudioStateListener;
            if (listener == null) {
                return;
            }
            // Unlike the poll, every IN_CALL event calls onInterruptedByPhoneCall, even when
            // already interrupted; resume still requires a prior interrupt.
            boolean isInCall = audioMode == AudioManager.MODE_IN_CALL;
            if (isInCall) {
                phoneStateManager.mInterrupt = true;
                listener.onInterruptedByPhoneCall();
            } else if (phoneStateManager.mInterrupt) {
                phoneStateManager.mInterrupt = false;
                listener.onResumedByPhoneCall();
            }
        }

        @Override // java.lang.reflect.InvocationHandler
        public Object invoke(Object obj, Method method, Object[] objArr) {
            try {
                // Only onModeChanged is handled; any other method call does nothing and returns
                // the proxy object itself.
                if ("onModeChanged".equals(method.getName())) {
                    // The first argument is the new audio mode, unboxed from Integer.
                    notifyAudioStateChanged((Integer) objArr[0]);
                }
                return obj;
            } catch (Throwable th) {
                QLog.e(TAG, "notify mode changed failed, " + th.getMessage());
                return obj;
            }
        }
    }
}
