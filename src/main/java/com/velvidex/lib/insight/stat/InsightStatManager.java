/*
 * Buffers statistic beans in memory and in a local data store, then uploads them in batches
 * through InsightSender. stat and sync only post a message; every other step runs in handleMessage
 * on a ThreadPool looper, chosen by message.what: 0 stores a bean and decides when to send, 3
 * sends a memory batch, 1 and 2 resend stored rows, 4 refreshes global parameters and 5 deletes
 * rows. The sender callbacks post message 5 on success, on certain result codes and after repeated
 * failure; otherwise a memory batch goes back into memory. A shared retryCount decides when
 * failures are dropped, and a connectivity receiver posts message 4.
 */
package com.velvidex.lib.insight.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.velvidex.lib.insight.api.InsightBean;
import com.velvidex.lib.insight.api.InsightBeanFactory;
import com.velvidex.lib.insight.global.GlobalParams;
import com.velvidex.lib.insight.global.InsightConfig;
import com.velvidex.lib.insight.monitor.InsightNetworkMonitorManager;
import com.velvidex.lib.insight.stat.cache.database.InsightDatabaseBean;
import com.velvidex.lib.insight.stat.cache.database.InsightDatabaseManager;
import com.velvidex.lib.insight.stat.cache.memory.InsightMemoryCacheManager;
import com.velvidex.lib.insight.stat.sender.InsightSender;
import com.velvidex.lib.insight.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import noop.NoOpStatDatabase;
import statsink.InsightStatSink;
import datastore.InsightDataStore;
import callback.InsightSendCallback;
import network.NetworkStatus;

public class InsightStatManager implements InsightStatSink, Handler.Callback {

    public Context context;

    public Handler handler;

    public InsightMemoryCacheManager memoryCache;

    /**
     * A NoOpStatDatabase when the config or isInnerEmulator flags an emulator, otherwise an
     * InsightDatabaseManager; chosen once here.
     */
    public InsightDataStore database;

    /**
     * Starts at 1; each failed upload raises it, and each success, including the codes handled as
     * success, resets it to 1.
     */
    public int retryCount = 1;

    public InsightConfig config;
    public InsightSender sender;
    /**
     * When true, sendMemoryCache, the immediate send in message 0, the refill in message 5 and the
     * network receiver all stop early.
     */
    public boolean sendingDisabled;

    public InsightStatManager(InsightConfig config) {
        this.context = config.getApplication();
        this.config = config;
        this.memoryCache = new InsightMemoryCacheManager();
        this.database = config.isEmulator() || this.isInnerEmulator() ? new NoOpStatDatabase() : new InsightDatabaseManager(context);
        this.sender = new InsightSender(this.config);
        this.handler = new Handler(ThreadPool.getPool().getLooper(), this);
        // 604800000 ms is seven days, so cleaning is given a cutoff seven days before now; reissue
        // uses the same cutoff.
        long saveTime = System.currentTimeMillis() - 604800000L;
        this.database.clean(saveTime);
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        InsightNetworkReceiver receiver = new InsightNetworkReceiver();
        // From Android 14 a receiver registered at runtime must declare whether it is exported, so
        // the overload with the flag is used there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }


    @Override
    public void stat(InsightBean bean) {
        Message message = Message.obtain();
        message.what = 0;
        // arg1 2 marks a plain stat and arg1 1 a sync; only the value 1 forces the send branch in
        // message 0.
        message.arg1 = 2;
        message.obj = bean;
        handler.sendMessage(message);
    }

    @Override
    public void sync(InsightBean bean) {
        L.info("InsightStatManager", "sync");
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = 1;
        message.obj = bean;
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                InsightBean bean = (InsightBean) message.obj;
                int insertType = message.arg1;
                // The bean goes into memory first, and its id is tracked only when save returned a
                // positive id, so the memory bean and id lists can differ in length.
                memoryCache.add(bean);
                long id = save(bean);
                if (id > 0) {
                    memoryCache.addDatabaseId(id);
                }
                int size = memoryCache.size();
                // 有数据写入,触发发送，则清空DB重发
                if (handler.hasMessages(1)) {
                    L.debug("InsightStatManager","触发发送，移除补发:MESSAGE_SEND_DATABASE");
                    handler.removeMessages(1);
                }
                // Example with a report threshold of 20: a plain stat that brings memory to 5 only
                // schedules one delayed send if none is pending, while a sync, or the stat that
                // reaches 20, posts an immediate send when the network is up.
                if (size < config.getReportThreshold() && insertType != 1) {
                    if (!handler.hasMessages(3)) {
                        L.debug("InsightStatManager", "doStatSend  延时30s消息 memorySize:%d ", size);
                        handler.sendEmptyMessageDelayed(3, config.getSendCacheInterval());
                    }
                } else {
                    L.info("InsightStatManager", "doStatSend memorySize:%d ", size);
                    if (!NetworkStatus.isNetworkAvailable() || sendingDisabled) {
                        // Returns before break; the bean stays in memory and in the data store for
                        // a later send.
                        return true;
                    }
                    handler.sendEmptyMessage(3);
                }
                break;
            case 3:
                L.info("InsightStatManager", "handleMessage:MESSAGE_SEND_MEMORY size:%d", memoryCache.size());
                // Sends only when the network is available and memory holds beans; otherwise the
                // beans wait for the next trigger.
                if (NetworkStatus.isNetworkAvailable() && memoryCache.size() > 0) {
                    sendMemoryCache();
                }
                break;
            case 1:
                // db 补发
                L.debug("InsightStatManager","handleMessage:MESSAGE_SEND_DATABASE");
                if (NetworkStatus.isNetworkAvailable()) {
                    reissue();
                }
                break;
            case 5:
                List<Long> idList = (List<Long>) message.obj;
                // Removes the uploaded or dropped rows. It then either keeps draining memory with
                // another delayed send or, when memory is empty, offline or blocked, schedules a
                // resend of stored rows after 5000 ms if none is pending.
                for (Long dataId : idList) {
                    database.removeById(dataId);
                }
                L.debug("InsightStatManager","MESSAGE_DELETE_DB_DATA start size:%d", memoryCache.size());
                if (NetworkStatus.isNetworkAvailable() && !sendingDisabled && memoryCache.size() > 0) {
                    if (!handler.hasMessages(3)) {
                        L.debug("InsightStatManager", " MESSAGE_DELETE_DB_DATA  延时30s消息 memorySize:%d ", memoryCache.size());
                        handler.sendEmptyMessageDelayed(3, config.getSendCacheInterval());
                    }
                } else if (!handler.hasMessages(1)) {
                    L.debug("InsightStatManager","发送5s:MESSAGE_SEND_DATABASE");
                    handler.sendEmptyMessageDelayed(1, 5 * 1000);
                }
                break;
            case 2:
                // The list comes from reissue, which queries on this looper and posts the rows
                // back as message 2.
                List<InsightDatabaseBean> dbBeanList = (List<InsightDatabaseBean>) message.obj;
                if (dbBeanList == null) {
                    break;
                }
                L.debug("InsightStatManager", "handleMessage:MESSAGE_SEND_DATABASE_INTERNAL ,dbSize:%d", dbBeanList.size());
                reissueInternal(dbBeanList);
                break;
            case 4:
                L.debug("InsightStatManager", "handleMessage:MESSAGE_UPDATE_PARAMETER");
                GlobalParams.getInstance().updateParams();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Treats a build fingerprint containing "x86" or "google" as an emulator only on API levels
     * 21, 22, 24 and 25; an x86 fingerprint on level 23 returns false.
     */
    public final boolean isInnerEmulator() {
        String deviceName = android.os.Build.FINGERPRINT;
        deviceName = deviceName.toLowerCase();
        boolean isEmulator = deviceName.contains("x86") || deviceName.contains("google");
        return isEmulator && (24 == android.os.Build.VERSION.SDK_INT
                || 25 == android.os.Build.VERSION.SDK_INT
                || 21 == android.os.Build.VERSION.SDK_INT
                || 22 == android.os.Build.VERSION.SDK_INT);
    }

    public final void sendMemoryCache() {
        if (sendingDisabled) {
            L.debug("InsightStatManager", "disable sending, return sendMemoryCache...");
            return;
        }
        // Clears any pending message 3, so the batch taken here is not followed by a duplicate
        // timed send.
        handler.removeMessages(3);
        // Takes up to reportThreshold beans and ids; the id list reaches the callback unfiltered
        // even when beans are skipped below.
        List<InsightBean> srcContent = memoryCache.subContentList(config.getReportThreshold());
        List<Long> idList = memoryCache.subIdList(config.getReportThreshold());
        L.info("InsightStatManager", "-sendMemoryCache memorySize:%d ", srcContent.size());
        if (srcContent.isEmpty()) {
            L.debug("InsightStatManager", "sendMemoryCache content is empty, return!");
            return;
        }
        List<InsightBean> sendContent = new ArrayList<>();
        // Each bean is rebuilt from its own JSON, and a bean with empty JSON or with no key after
        // parsing is left out of the upload.
        for (InsightBean statBean : srcContent) {
            String content = statBean.toJson();
            if (TextUtils.isEmpty(content)) {
                L.warn("InsightStatManager", "send content string is empty, return!");
                continue;
            }
            InsightBean bean = InsightBeanFactory.createFromJson(content);
            if (bean == null || TextUtils.isEmpty(bean.getKey())) {
                L.warn("InsightStatManager", "bean is null");
                continue;
            }
            sendContent.add(bean);
        }
        if (sendContent.isEmpty()) {
            L.warn("InsightStatManager", "sendContent is empty");
        }
        // The send still happens when no bean survived filtering; the callback later deletes
        // idList or puts back the filtered beans.
        sender.send(sendContent, new MemorySenderCallbackImpl(sendContent, idList));
    }

    public final long save(InsightBean bean) {
        InsightDatabaseBean dbBean = new InsightDatabaseBean();
        dbBean.setContent(bean.toJson());
        dbBean.setCreateTime(System.currentTimeMillis());
        // Returns the row id from the data store; handleMessage tracks it only when it is
        // positive.
        long id = database.save(dbBean, config.getType());
        return id;
    }

    public final void reissue() {
        long expireTime = System.currentTimeMillis() - 604800000L;
        int databaseCount = database.count(expireTime);
        L.debug("InsightStatManager","MESSAGE_SEND_DATABASE reissue database.count:" + databaseCount);
        if (databaseCount > 0) {
            // The queried rows are not sent here but posted as message 2, so reissueInternal runs
            // as a separate step on the same looper.
            List<InsightDatabaseBean> contentList = database.query(expireTime, config.getType());
            Message message = Message.obtain();
            message.what = 2;
            message.obj = contentList;
            handler.sendMessage(message);
        }
    }

    public final void reissueInternal(List<InsightDatabaseBean> contentList) {
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        L.debug("InsightStatManager","reissueInternal contentList.size:" + contentList.size());
        List<InsightBean> sendContent = new ArrayList<>();
        for (InsightDatabaseBean statBean : contentList) {
            String content = statBean.getContent();
            if (TextUtils.isEmpty(content)) {
                L.warn("InsightStatManager", "send content string is empty, return!");
                continue;
            }
            InsightBean bean = InsightBeanFactory.createFromJson(content);
            if (bean == null || TextUtils.isEmpty(bean.getKey())) {
                L.warn("InsightStatManager", "bean is null");
                continue;
            }
            sendContent.add(bean);
        }
        if (sendContent.isEmpty()) {
            L.warn("InsightStatManager", "sendContent is empty");
        }
        // The callback holds the full queried list, so rows skipped during parsing are deleted
        // along with the sent ones.
        sender.send(sendContent, new DatabaseSenderCallbackImpl(contentList));
    }

    public final void notifyMonitorsSuccess(int code, String message) {
        resetRetryCount();
        InsightNetworkMonitorManager.getInstance().callOnSuccess(code, message);
    }

    public final void notifyMonitorsFail(int code, String message) {
        increaseRetryCount();
        InsightNetworkMonitorManager.getInstance().callOnFail(code, message);
    }

    /**
     * Synchronized together with the reset and increase methods, so reads and updates of
     * retryCount are serialized.
     */
    public final synchronized int getRetryCount() {
        return retryCount;
    }

    public final synchronized void resetRetryCount() {
        int preRetryCount = retryCount;
        retryCount = 1;
        L.info("InsightStatManager", "handleMessage: resetRetryCount, preCount:%d, curCount:%d", preRetryCount, retryCount);
    }

    public final synchronized void increaseRetryCount() {
        int preRetryCount = retryCount;
        retryCount ++;
        L.info("InsightStatManager", "handleMessage:increaseRetryCount, preCount:%d, curCount:%d", preRetryCount, retryCount);
    }


    public class InsightNetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (sendingDisabled) {
                    L.debug("InsightStatManager", "disable sending, return onReceive...");
                    return;
                }
                if (NetworkStatus.isNetworkAvailable()) {
                    // Parameters are refreshed through message 4 half a second after connectivity
                    // returns; when the network drops, pending refreshes and resends of stored
                    // rows are cancelled.
                    handler.sendEmptyMessageDelayed(4, 500L);
                } else {
                    handler.removeMessages(4);
                    handler.removeMessages(1);
                }
            }
        }
    }

    public class MemorySenderCallbackImpl implements InsightSendCallback {
        public List<Long> idList;
        public List<InsightBean> beans;

        public MemorySenderCallbackImpl(List<InsightBean> beans, List<Long> idList) {
            this.beans = beans;
            this.idList = idList;
        }

        @Override
        public void onSuccess(String key, int size) {
            L.info(
                    "InsightStatManager",
                    "upload from memory success!  size:%d,idSize:%d,finalKey:%s",
                    size,
                    idList.size(),
                    key
            );
            uploadSuccess(idList);
            notifyMonitorsSuccess(0, key);
        }

        @Override
        public void onFailure(int code, String message, String key, int size) {
            // These result codes are handled like a success: the ids are deleted and the retry
            // count is reset.
            if (400000000 == code
                    || 200000002 == code
                    || 200000003 == code
                    || 200000013 == code) {
                L.warn(
                        "InsightStatManager",
                        "upload from memory success! %d:%s size:%d, hash:%d,key=%s",
                        code,
                        message,
                        size,
                        hashCode(),
                        key
                );
                uploadSuccess(idList);
                notifyMonitorsSuccess(code, message);
                return;
            }
            L.warn("InsightStatManager", "upload from memory fail! %d:%s key=%s", code, message, key);
            notifyMonitorsFail(code, message);
            // With retryCount starting at 1, a first failure raises it to 2 and the batch goes
            // back into memory; a second consecutive failure reaches 3, and the ids are deleted
            // without another attempt.
            if (getRetryCount() >= 3) {
                uploadSuccess(idList);
                return;
            }
            // The beans put back are the JSON-rebuilt copies, and only those that passed
            // filtering.
            memoryCache.addAll(beans);
            memoryCache.addAllId(idList);
        }

        /**
         * Posts message 5 so that row deletion runs on the handler's looper, whether the batch
         * succeeded or is being dropped.
         */
        public final void uploadSuccess(List<Long> idList) {
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = idList;
            handler.sendMessage(msg);
        }
    }

    public class DatabaseSenderCallbackImpl implements InsightSendCallback {
        public List<InsightDatabaseBean> beans;

        public DatabaseSenderCallbackImpl(List<InsightDatabaseBean> beans) {
            this.beans = beans;
        }

        @Override
        public void onSuccess(String key, int size) {
            L.info("InsightStatManager", "upload from database success!size:%d, key: %s, ", size, key);
            //2.上传网络成功时需要先删除数据库中的数据
            deleteDbData(beans);
            notifyMonitorsSuccess(0, key);
        }

        @Override
        public void onFailure(int code, String message, String key, int size) {
            L.warn("InsightStatManager", "upload from database fail! %d:%s,size:%d,key:%s", code, message, size, key);
            if (400000000 == code
                    || 200000002 == code
                    || 200000003 == code
                    || 200000013 == code) {
                deleteDbData(beans);
                notifyMonitorsSuccess(code, message);
                return;
            }
            // Below three, the rows stay in the data store for the next resend through message 1.
            notifyMonitorsFail(code, message);
            //1.上传网络失败时需要判断重试还是数据校验失败
            if (getRetryCount() >= 3) {
                //重试达到最大次数后数据从数据库删除
                deleteDbData(beans);
            }
        }

        public final void deleteDbData(List<InsightDatabaseBean> beans) {
            List<Long> dataIds = new ArrayList<>();
            for (InsightDatabaseBean b : beans) {
                // The id is widened to long to match the Long ids that message 5 removes.
                dataIds.add((long) b.getId());
            }
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = dataIds;
            handler.sendMessage(msg);
        }
    }

}
