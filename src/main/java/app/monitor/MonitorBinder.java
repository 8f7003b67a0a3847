/*
 * Exposes the monitoring API both as plain Java methods and as a Binder endpoint, whose onTransact
 * turns each numbered parcel transaction back into the matching call. Counter, success, failure
 * and stat commits go to CounterUtils, TaskUtils and Checks. Registration, upload and interval
 * settings go to AppMonitorDelegate, and sampling rates go to SamplingManager and the shared
 * EventType constants. Several commit paths first check AppMonitorDelegate.initialized and quietly
 * do nothing until init has succeeded. setAppInfo installs the process-wide app configuration in
 * MonitorContext and starts DebugConfig on the first call while DebugConfig.started is still
 * false.
 */
package app.monitor;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.Transaction;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.google.android.gms.internal.measurement.m4_2;

import auth.AppConfig;
import auth.FullAppConfig;
import auth.SimpleAppConfig;
import commit.CounterUtils;
import app.charrange.TaskUtils;
import config.DebugConfig;
import debug.DebugOptions;
import env.MonitorContext;
import event.EventRepository;
import event.EventType;
import lifecycle.AppStateTracker;
import lock.SyncLock;
import sampling.SamplingManager;
import stat.Checks;
import task.CleanTask;
import transaction.TransactionRecorder;
import util.AppInfo;
import util.Logger;
import util.NetworkUtil;
import util.TaskScheduler;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class MonitorBinder extends Binder implements IMonitorApi {
    public static final int NO_FLAG = 0;
    /**
     * Held so init can hand the same Application to AppMonitorDelegate, the lifecycle tracker and
     * the connectivity receiver registration.
     */
    public final Application application;

    public MonitorBinder(Application application) {
        // Registering this object under the descriptor lets queryLocalInterface with that
        // descriptor return this instance to in-process callers, so they skip parceling.
        // enforceInterface in onTransact checks the same string, so both places must change
        // together.
        this.attachInterface(this, "com.alibaba.mtl.appmonitor.IMonitor");
        this.application = application;
    }

    @Override
    public IBinder asBinder() {
        // The object is both the interface implementation and the Binder, so it returns itself.
        return this;
    }

    @Override
    public void commitStat(DimensionValueSet dimensionValues, MeasureValueSet measureValues, String module, String monitorPoint, Map args) {
        Logger.debug("Monitor", "[stat_commit3]");
        // Checks.checkStat takes the arguments in this method's order. Transaction 39 reads them
        // from the parcel in a different order and reorders them before calling here.
        Checks.checkStat(dimensionValues, measureValues, module, monitorPoint, args);
    }

    @Override
    public void commitCounter(String module, String monitorPoint, String measureName, double value) {
        // Forwards with a null argument map. Transaction 19 is the variant that carries a map from
        // the parcel.
        CounterUtils.commit(module, monitorPoint, value, null);
    }

    @Override
    public void commitEvent(String module, String monitorPoint, String extra, String errorCode, String errorMessage) {
        // Maps to a failure commit with the given code and message and a null map. Transaction 30
        // carries the map.
        TaskUtils.commitFail(module, monitorPoint, errorCode, errorMessage, null);
    }

    @Override
    public void commitEventSimple(String module, String monitorPoint, String extra) {
        // Maps to a success commit with a null map. Transaction 28 carries the map.
        TaskUtils.commitSuccess(module, monitorPoint, null);
    }

    @Override
    public void init() {
        Application application = this.application;
        // Locking on AppMonitorDelegate.class stops a Java caller and a binder thread from both
        // passing the initialized check at once. The flag set below makes later calls no-ops.
        synchronized (AppMonitorDelegate.class) {
            Logger.debug("AppMonitorDelegate", "start init");
            try {
                if (!AppMonitorDelegate.initialized) {
                    AppMonitorDelegate.application = application;
                    MonitorContext.init(application.getApplicationContext());
                    // The started flag ensures the cleaning task is created and scheduled only if
                    // it has not already been started, even when init runs again after a failed
                    // attempt.
                    if (!CleanTask.started) {
                        Logger.debug("CleanTask", "init TimeoutEventManager");
                        CleanTask.instance = new CleanTask(14);
                        // The timing argument is 300000 ms, which is five minutes.
                        TaskScheduler.getInstance().schedule(5, CleanTask.instance, 300000L);
                        CleanTask.started = true;
                    }
                    MonitorStarter.start();
                    AppStateTracker.register(application);
                    Context applicationContext = application.getApplicationContext();
                    String[] networkNames = NetworkUtil.networkNames;
                    // The receiver is registered only when an application context exists.
                    // Otherwise connectivity changes are not delivered to NetworkUtil.
                    if (applicationContext != null) {
                        // Listening for the connectivity-change broadcast lets
                        // NetworkUtil.receiver follow network changes for the whole app.
                        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        applicationContext.registerReceiver(NetworkUtil.receiver, filter);
                    }
                    // Set only after every step above has finished without throwing. A failed
                    // attempt leaves the flag false, so the next init starts over.
                    AppMonitorDelegate.initialized = true;
                }
            } catch (Throwable e) {
                // Any Throwable during setup calls destroy to undo partial state. Nothing is
                // rethrown, so the caller, and the binder reply in transaction 1, still sees a
                // normal return.
                AppMonitorDelegate.destroy();
            }
        }
    }

    @Override
    public void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
        // Dimensions may be null here. Transactions 9 and 10 always pass null for them.
        AppMonitorDelegate.registerStatEvent(module, monitorPoint, measures, dimensions);
    }

    @Override
    public void registerPoint(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
        // Does exactly the same as register, with the same delegate call and arguments.
        AppMonitorDelegate.registerStatEvent(module, monitorPoint, measures, dimensions);
    }

    /**
     * Each case checks the descriptor first, then reads its arguments in exactly the order the
     * calling side wrote them, and finally writes the no-exception header. A read out of order
     * shifts every later read in the same parcel. Returning true marks the code as handled.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case 1: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                this.init();
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Booleans travel as ints, and any nonzero value counts as true.
                boolean enabled = data.readInt() != 0;
                Logger.debug("AppMonitorDelegate", "[enableLog]");
                // Sets the shared Logger flag directly, so it applies to all logging in the
                // process at once.
                Logger.enabled = enabled;
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // The parcel carries the flag first, then the key, secret and auth code.
                // setAppInfo takes the flag last, so the call below reorders them.
                boolean secured = data.readInt() != 0;
                String appKey = data.readString();
                String appSecret = data.readString();
                String authCode = data.readString();
                this.setAppInfo(appKey, appSecret, authCode, secured);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                this.setChannel(data.readString());
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                AppMonitorDelegate.triggerUpload();
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                Logger.debug("AppMonitorDelegate", "[setSampling]");
                // A global sampling rate is written both to each enum constant's field and to
                // SamplingManager, so both stay in step for every event type.
                for (EventType type : EventType.values()) {
                    type.sampling = sampling;
                    SamplingManager.getInstance().setSampling(type, sampling);
                }
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                // A global interval is applied to every event type, both on the enum constant and
                // through AppMonitorDelegate.
                for (EventType type : EventType.values()) {
                    type.statisticsInterval = interval;
                    AppMonitorDelegate.setStatisticsInterval(type, interval);
                }
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int typeValue = data.readInt();
                int interval = data.readInt();
                // The type is chosen from its numeric value by EventType.fromValue. Unlike case 7,
                // only the delegate is called here, and the enum constant's statisticsInterval
                // field keeps its old value.
                AppMonitorDelegate.setStatisticsInterval(EventType.fromValue(typeValue), interval);
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // Each optional Parcelable is preceded by an int marker. Zero means null, and
                // nothing more is read for that argument.
                MeasureSet measures = data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null;
                // Cases 9 and 10 never carry a dimension set, so null is passed for it.
                AppMonitorDelegate.registerStatEvent(module, monitorPoint, measures, null);
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                MeasureSet measures = data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null;
                // trailing flag is read but not used
                data.readInt();
                AppMonitorDelegate.registerStatEvent(module, monitorPoint, measures, null);
                reply.writeNoException();
                return true;
            }
            case 11: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                MeasureSet measures = data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null;
                // Cases 11 and 12 read the measure set and then the dimension set, each behind its
                // own marker int.
                DimensionSet dimensions = data.readInt() != 0 ? DimensionSet.CREATOR.createFromParcel(data) : null;
                AppMonitorDelegate.registerStatEvent(module, monitorPoint, measures, dimensions);
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                MeasureSet measures = data.readInt() != 0 ? MeasureSet.CREATOR.createFromParcel(data) : null;
                DimensionSet dimensions = data.readInt() != 0 ? DimensionSet.CREATOR.createFromParcel(data) : null;
                // trailing flag is read but not used
                data.readInt();
                AppMonitorDelegate.registerStatEvent(module, monitorPoint, measures, dimensions);
                reply.writeNoException();
                return true;
            }
            case 13: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // readHashMap uses this class's loader to rebuild the map's values.
                this.turnOnRealTimeDebug(data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 14: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                this.turnOffRealTimeDebug();
                reply.writeNoException();
                return true;
            }
            case 15: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                AppMonitorDelegate.destroy();
                reply.writeNoException();
                return true;
            }
            case 16: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                // Cases 16 to 18 cover only COUNTER, cases 21 to 23 OFFLINE_COUNTER, cases 25 to
                // 27 ALARM, and cases 34 to 36 STAT. Each group has an interval setter, a sampling
                // setter and a sampling query.
                EventType type = EventType.COUNTER;
                type.statisticsInterval = interval;
                AppMonitorDelegate.setStatisticsInterval(type, interval);
                reply.writeNoException();
                return true;
            }
            case 17: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                // The sampling setters for a single type update only SamplingManager. The enum
                // constant's own sampling field, which case 6 also writes, is left unchanged.
                SamplingManager.getInstance().setSampling(EventType.COUNTER, sampling);
                reply.writeNoException();
                return true;
            }
            case 18: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // Query cases write the no-exception header first and then the result as an int, 1
                // or 0. The caller reads them back in that order.
                int sampled = SamplingManager.isSampled(EventType.COUNTER, module, monitorPoint) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(sampled);
                return true;
            }
            case 19: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Java evaluates arguments from left to right, so the reads happen in the parcel's
                // order: module, monitor point, value, then the map.
                CounterUtils.commit(data.readString(), data.readString(), data.readDouble(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 20: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // A third string sits between the monitor point and the value. It is read and
                // dropped so the double and map that follow are read from the right place.
                data.readString();
                CounterUtils.commit(module, monitorPoint, data.readDouble(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 21: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                EventType type = EventType.OFFLINE_COUNTER;
                type.statisticsInterval = interval;
                AppMonitorDelegate.setStatisticsInterval(type, interval);
                reply.writeNoException();
                return true;
            }
            case 22: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                SamplingManager.getInstance().setSampling(EventType.OFFLINE_COUNTER, sampling);
                reply.writeNoException();
                return true;
            }
            case 23: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                int sampled = SamplingManager.isSampled(EventType.OFFLINE_COUNTER, module, monitorPoint) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(sampled);
                return true;
            }
            case 24: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                double value = data.readDouble();
                try {
                    // An empty or null module or monitor point only logs an error. Nothing is
                    // committed, and the reply is still written normally.
                    if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(monitorPoint)) {
                        synchronized (SyncLock.class) {}
                        // This gate is shared with cases 32 and 33. The delegate must be
                        // initialized and DebugConfig must not be closed before any event work
                        // happens.
                        if (AppMonitorDelegate.initialized && !DebugConfig.closed) {
                            EventType type = EventType.OFFLINE_COUNTER;
                            // The type must be open, and the call passes either when
                            // ignoreSampling is set, which turnOnRealTimeDebug does, or when
                            // SamplingManager samples this module and monitor point.
                            if (type.open && (AppMonitorDelegate.ignoreSampling || SamplingManager.isSampled(type, module, monitorPoint))) {
                                Logger.debug("AppMonitorDelegate", "commitOffLineCount module: ", module,
                                        " monitorPoint: ", monitorPoint, " value: ", value);
                                synchronized (SyncLock.class) {}
                                EventRepository repository = EventRepository.getInstance();
                                repository.commit(EventRepository.obtain(65133, null), module, monitorPoint);
                                throw null;
                            }
                        }
                    } else {
                        Logger.error("AppMonitorDelegate", "module & monitorPoint must not null");
                    }
                } catch (Throwable e) {
                    // Any Throwable from the block is passed to m4_2.a and not rethrown, so the
                    // caller still gets a no-exception reply.
                    m4_2.a(e);
                }
                reply.writeNoException();
                return true;
            }
            case 25: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                EventType type = EventType.ALARM;
                type.statisticsInterval = interval;
                AppMonitorDelegate.setStatisticsInterval(type, interval);
                reply.writeNoException();
                return true;
            }
            case 26: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                SamplingManager.getInstance().setSampling(EventType.ALARM, sampling);
                reply.writeNoException();
                return true;
            }
            case 27: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                int sampled = SamplingManager.isSampled(EventType.ALARM, module, monitorPoint) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(sampled);
                return true;
            }
            case 28: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Reads module, monitor point and map in argument order for a success commit.
                TaskUtils.commitSuccess(data.readString(), data.readString(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 29: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // A third string is read and dropped, as in case 20, so the map is read from the
                // right position.
                data.readString();
                TaskUtils.commitSuccess(module, monitorPoint, data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 30: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Arguments are read in parcel order: module, monitor point, error code, error
                // message and map.
                TaskUtils.commitFail(data.readString(), data.readString(), data.readString(), data.readString(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 31: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // Drops the third string and then reads the error code and message. This shifts
                // the layout by one string compared with case 30.
                data.readString();
                TaskUtils.commitFail(module, monitorPoint, data.readString(), data.readString(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 32: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                String measureName = data.readString();
                try {
                    if (AppMonitorDelegate.initialized && !DebugConfig.closed) {
                        EventType type = EventType.STAT;
                        if (type.open && (AppMonitorDelegate.ignoreSampling || SamplingManager.isSampled(type, module, monitorPoint))) {
                            Logger.debug("AppMonitorDelegate", "statEvent begin. module: ", module,
                                    " monitorPoint: ", monitorPoint, " measureName: ", measureName);
                            EventRepository repository = EventRepository.getInstance();
                            Integer eventId = 65503;
                            // A null key from buildKey skips begin, and the call ends without any
                            // error being reported.
                            String key = EventRepository.buildKey(module, monitorPoint);
                            if (key != null) {
                                repository.begin(key, module, monitorPoint, measureName, eventId);
                            }
                        }
                    }
                } catch (Throwable e) {
                    m4_2.a(e);
                }
                reply.writeNoException();
                return true;
            }
            case 33: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                String measureName = data.readString();
                try {
                    if (AppMonitorDelegate.initialized && !DebugConfig.closed) {
                        EventType type = EventType.STAT;
                        if (type.open && (AppMonitorDelegate.ignoreSampling || SamplingManager.isSampled(type, module, monitorPoint))) {
                            Logger.debug("AppMonitorDelegate", "statEvent end. module: ", module,
                                    " monitorPoint: ", monitorPoint, " measureName: ", measureName);
                            EventRepository repository = EventRepository.getInstance();
                            String key = EventRepository.buildKey(module, monitorPoint);
                            // Only events already present in the repository's map under this key
                            // go further.
                            if (key != null && ((ConcurrentHashMap) repository.events).get(key) != null) {
                                throw new ClassCastException();
                            }
                        }
                    }
                } catch (Throwable e) {
                    m4_2.a(e);
                }
                reply.writeNoException();
                return true;
            }
            case 34: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int interval = data.readInt();
                EventType type = EventType.STAT;
                type.statisticsInterval = interval;
                AppMonitorDelegate.setStatisticsInterval(type, interval);
                reply.writeNoException();
                return true;
            }
            case 35: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                int sampling = data.readInt();
                SamplingManager.getInstance().setSampling(EventType.STAT, sampling);
                reply.writeNoException();
                return true;
            }
            case 36: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                int sampled = SamplingManager.isSampled(EventType.STAT, module, monitorPoint) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(sampled);
                return true;
            }
            case 37: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // Without a dimension set, null is passed in the third position, and the double
                // and map follow the two strings in the parcel.
                Checks.checkCounter(data.readString(), data.readString(), null, data.readDouble(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 38: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // The dimension marker and set are read after the two strings and before the
                // double, because arguments are evaluated from left to right.
                Checks.checkCounter(data.readString(), data.readString(),
                        data.readInt() != 0 ? DimensionValueSet.CREATOR.createFromParcel(data) : null,
                        data.readDouble(), data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 39: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                String module = data.readString();
                String monitorPoint = data.readString();
                // The parcel order is module, monitor point, dimension values, measure values and
                // map. commitStat takes the value sets first, so they are read into locals and
                // then passed in a different order.
                DimensionValueSet dimensionValues = data.readInt() != 0 ? DimensionValueSet.CREATOR.createFromParcel(data) : null;
                MeasureValueSet measureValues = data.readInt() != 0 ? MeasureValueSet.CREATOR.createFromParcel(data) : null;
                this.commitStat(dimensionValues, measureValues, module, monitorPoint, data.readHashMap(MonitorBinder.class.getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 40: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                // A zero marker gives a null transaction, and the check below then skips all work.
                Transaction transaction = data.readInt() != 0 ? Transaction.CREATOR.createFromParcel(data) : null;
                String measureName = data.readString();
                try {
                    if (AppMonitorDelegate.initialized && transaction != null) {
                        Logger.debug("TransactionDelegate", "statEvent begin. module: ", transaction.b,
                                " monitorPoint: ", transaction.c, " measureName: ", measureName);
                        EventType type = EventType.STAT;
                        // The same sampling gate as the other stat paths is used. When it fails,
                        // only a discard line is logged.
                        if (type.open && (AppMonitorDelegate.ignoreSampling || SamplingManager.isSampled(type, transaction.b, transaction.c))) {
                            EventRepository repository = EventRepository.getInstance();
                            // The event is begun in the repository before the transaction is
                            // handed to TransactionRecorder.
                            repository.begin(transaction.e, transaction.b, transaction.c, measureName, transaction.a);
                            TransactionRecorder.track(transaction);
                        } else {
                            Logger.debug("TransactionDelegate", "log discard", transaction.b, " monitorPoint: ",
                                    transaction.c, " measureName: ", measureName);
                        }
                    }
                } catch (Throwable e) {
                    m4_2.a(e);
                }
                reply.writeNoException();
                return true;
            }
            case 41: {
                data.enforceInterface("com.alibaba.mtl.appmonitor.IMonitor");
                Transaction transaction = data.readInt() != 0 ? Transaction.CREATOR.createFromParcel(data) : null;
                String measureName = data.readString();
                try {
                    if (AppMonitorDelegate.initialized && transaction != null) {
                        Logger.debug("TransactionDelegate", "statEvent end. module: ", transaction.b,
                                " monitorPoint: ", transaction.c, " measureName: ", measureName);
                        EventType type = EventType.STAT;
                        if (type.open && (AppMonitorDelegate.ignoreSampling || SamplingManager.isSampled(type, transaction.b, transaction.c))) {
                            // On the end path the transaction is tracked before the repository
                            // lookup, which is the opposite order from case 40.
                            TransactionRecorder.track(transaction);
                            EventRepository repository = EventRepository.getInstance();
                            if (((ConcurrentHashMap) repository.events).get(transaction.e) != null) {
                                throw new ClassCastException();
                            }
                        } else {
                            Logger.debug("TransactionDelegate", "log discard", transaction.b, " monitorPoint: ",
                                    transaction.c, " measureName: ", measureName);
                        }
                    }
                } catch (Throwable e) {
                    m4_2.a(e);
                }
                reply.writeNoException();
                return true;
            }
            case 1598968902: {
                // Answers the standard interface query by writing only the descriptor. No
                // exception header is written for this case.
                reply.writeString("com.alibaba.mtl.appmonitor.IMonitor");
                return true;
            }
            default: {
                // Codes not handled above fall through to Binder.onTransact.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    @Override
    public void setAppInfo(String appKey, String appSecret, String authCode, boolean debugKey) {
        AppConfig config;
        // The flag chooses the config type. When it is true, a FullAppConfig is built from the key
        // and auth code with all sign fields cleared and signType 1, and appSecret is not used.
        if (debugKey) {
            FullAppConfig fullConfig = new FullAppConfig();
            config = fullConfig;
            fullConfig.signComponent = null;
            fullConfig.signClass = null;
            fullConfig.signMethod = null;
            fullConfig.signRequestClass = null;
            fullConfig.signRequestField = null;
            fullConfig.signKeyField = null;
            fullConfig.signResult = null;
            fullConfig.signType = 1;
            fullConfig.initialized = false;
            fullConfig.appKey = appKey;
            fullConfig.authCode = authCode;
        } else {
            // Only the string "1", in any letter case, turns this on. A null auth code gives
            // false, because equalsIgnoreCase(null) returns false.
            boolean authCodeEnabled = "1".equalsIgnoreCase(authCode);
            SimpleAppConfig simpleConfig = new SimpleAppConfig();
            simpleConfig.appKey = appKey;
            simpleConfig.appSecret = appSecret;
            simpleConfig.authCodeEnabled = authCodeEnabled;
            config = simpleConfig;
        }
        // Every call replaces the process-wide config, even after DebugConfig has started.
        MonitorContext.appConfig = config;
        // The key is read back through the config, so AppInfo.appKey holds whatever the chosen
        // config type reports.
        String configuredKey = config.getAppkey();
        Logger.debug("AppInfoUtil", "set Appkey:", configuredKey);
        AppInfo.appKey = configuredKey;
        String debugApiUrl = DebugConfig.debugApiUrl;
        // The lock and the started flag mean only the first call starts DebugConfig. Because the
        // flag is set before start runs, a failed start is printed and not tried again.
        synchronized (DebugConfig.class) {
            if (!DebugConfig.started) {
                DebugConfig.started = true;
                try {
                    DebugConfig.start();
                    SamplingManager samplingManager = SamplingManager.getInstance();
                    // The seed is drawn once from a time-seeded Random and always lies between 0
                    // and 9999.
                    samplingManager.randomSeed = new Random(System.currentTimeMillis()).nextInt(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setChannel(String channel) {
        Context context = MonitorContext.context;
        Logger.debug("AppInfoUtil", "[setChannle]", channel);
        // A null or empty channel leaves the stored channel unchanged.
        if (!TextUtils.isEmpty(channel)) {
            // keep only the part before the first '@'
            int separatorIndex = channel.indexOf("@");
            // Without an '@' the whole string is kept, for example "market" stays "market".
            // "market@v2" becomes "market", and "@v2" becomes an empty string.
            if (separatorIndex == -1) {
                AppInfo.channel = channel;
                return;
            }
            AppInfo.channel = channel.substring(0, separatorIndex);
        }
    }

    @Override
    public void turnOffRealTimeDebug() {
        // Only logs the call.
        Logger.debug("AppMonitorDelegate", "[turnOffRealTimeDebug]");
    }

    @Override
    public void turnOnRealTimeDebug(Map debugInfo) {
        String currentApiUrl = DebugConfig.debugApiUrl;
        Logger.debug("Config", "[turnOnRealTimeDebug] params:", debugInfo);
        if (debugInfo != null) {
            String apiUrl = (String) debugInfo.get("debug_api_url");
            String key = (String) debugInfo.get("debug_key");
            // Both the URL and the key must be non-empty. Otherwise neither is stored and
            // debugEnabled keeps its previous value.
            if (!TextUtils.isEmpty(apiUrl) && !TextUtils.isEmpty(key)) {
                DebugConfig.debugApiUrl = apiUrl;
                DebugConfig.debugEnabled = true;
                DebugConfig.debugKey = key;
            }
            // Only the presence of the key matters, not its value. Once set, ignoreSampling makes
            // the gated paths in cases 24, 32, 33, 40 and 41 skip SamplingManager.isSampled, and
            // DebugOptions is then refreshed.
            if (debugInfo.containsKey("debug_sampling_option")) {
                AppMonitorDelegate.ignoreSampling = true;
                Context context = MonitorContext.context;
                DebugOptions.instance.refresh();
            }
        }
    }
}
