/*
 * Decides at login whether the friend list needs a full or an incremental sync. getUpdateInfo
 * reads the stored update record through ZIMDbApi, copies it into the in-memory info held by
 * ContactStore, and inserts a record when none exists. It then calls doUpdate, which starts a full
 * sync once the data is older than the configured number of days. Otherwise doUpdate resets the
 * md5 check time if the app version code changed and asks for the contact list since the last
 * update time.
 */
package com.velvidex.module.zimimpl.mgr.ctrl.friendship;

import com.dalvenix.core.CoreValue;
import com.dalvenix.core.log.L;
import com.velvidex.module.zimapi.bean.ZIMDbUpdateInfo;
import com.velvidex.module.zimimpl.ZIMManager;

import clock.ClockUtil;

import contract.ZIMDbApi;
import r3.ContactStore;

import s3.ZIMResultCallback;

public class ZIMFriendShipUpgrade {
    public ZIMFriendShipCtrl ctrl;
    public ZIMDbApi dbCtrl;
    public ContactStore updateInfoProvider;

    public ZIMFriendShipUpgrade(ZIMFriendShipCtrl ctrl, ZIMDbApi dbCtrl, ContactStore updateInfoProvider) {
        this.ctrl = ctrl;
        this.dbCtrl = dbCtrl;
        this.updateInfoProvider = updateInfoProvider;
    }

    public static ContactStore getUpdateInfoProvider(ZIMFriendShipUpgrade upgrade) {
        return upgrade.updateInfoProvider;
    }

    public static ZIMDbApi getDbCtrl(ZIMFriendShipUpgrade upgrade) {
        return upgrade.dbCtrl;
    }

    public final void doUpdate(long userId) {
        // The stored update time is in seconds, so it is scaled to milliseconds. For example, an
        // update time 8 days old gives a difference of about 691,200,000 ms.
        long divTiem = ClockUtil.currentTimeMillis() - this.updateInfoProvider.getZIMUpdateInfo().getDataUpdateTime() * 1000L;
        // The configured number of days is turned into milliseconds. With 7 days the threshold is
        // 604,800,000 ms, so data that is 8 days old triggers doFullSync and returns early.
        if (divTiem > ZIMManager.getInstance().getSdkConfig().getDataInvalidTime() * 24L * 60L * 60L * 1000L) {
            L.info("zimsdk", "onLogin  data_expired start fullSyncUpdate.--->return,divTiem:%d", Long.valueOf(divTiem));
            this.ctrl.doFullSync();
            return;
        }
        L.info("zimsdk", "onLogin  data_fresh, no need to fullSyncUpdate.--->,userId: %d", Long.valueOf(userId));
        int newCode = CoreValue.versionCode();
        L.info("zimsdk", "onLogin  newCode:%d,oldCode: %d", Integer.valueOf(newCode), Long.valueOf(this.updateInfoProvider.getZIMUpdateInfo().getVersionCode()));
        // A positive version code that differs from the stored one clears the md5 check time and
        // records the new code. Both changes are made in memory and in the database, so the next
        // login compares against the same values.
        if (newCode > 0 && ((long) newCode) != this.updateInfoProvider.getZIMUpdateInfo().getVersionCode()) {
            this.updateInfoProvider.getZIMUpdateInfo().setMd5CheckTime(0L);
            this.dbCtrl.syncUpdateMd5Time(userId, 0L);
            this.updateInfoProvider.getZIMUpdateInfo().setVersionCode((long) newCode);
            this.dbCtrl.syncUpdateVersionCode(userId, newCode);
        }
        // The incremental fetch starts from the stored data update time.
        this.ctrl.getContactList(this.updateInfoProvider.getZIMUpdateInfo().getDataUpdateTime());
    }

    public void getUpdateInfo(final long userId) {
        this.dbCtrl.queryUpdateInfo(userId, new ZIMResultCallback<ZIMDbUpdateInfo>() {
            @Override
            public void onSuccess(ZIMDbUpdateInfo info) {
                // The record is copied into the shared info before doUpdate reads it. This
                // callback runs on the database Handler thread.
                ZIMFriendShipUpgrade.getUpdateInfoProvider(ZIMFriendShipUpgrade.this).getZIMUpdateInfo().setMd5CheckTime(info.getMd5CheckTime());
                ZIMFriendShipUpgrade.getUpdateInfoProvider(ZIMFriendShipUpgrade.this).getZIMUpdateInfo().setDataUpdateTime(info.getDataUpdateTime());
                ZIMFriendShipUpgrade.getUpdateInfoProvider(ZIMFriendShipUpgrade.this).getZIMUpdateInfo().setVersionCode(info.getVersionCode());
                L.info("zimsdk", "onLogin-getUpdateInfo-updateTime:%d,md5Time:%d,versionCode:%d, success,  doUpdate run! userid:%d", Long.valueOf(info.getDataUpdateTime()), Long.valueOf(info.getMd5CheckTime()), Long.valueOf(info.getVersionCode()), Long.valueOf(userId));
                ZIMFriendShipUpgrade.this.doUpdate(userId);
            }

            @Override
            public void onError(int code, String message) {
                L.info("zimsdk", "onLogin-getUpdateInfo-error,code:%d, message:%s doUpdate run! ,userid:%d", Integer.valueOf(code), message, Long.valueOf(userId));
                // Code 2 means no row exists for this user. A row holding only the uid is queued
                // for insert, and doUpdate still runs with whatever the provider already holds.
                if (code == 2) {
                    ZIMDbUpdateInfo info = new ZIMDbUpdateInfo();
                    info.setUid(userId);
                    ZIMFriendShipUpgrade.getDbCtrl(ZIMFriendShipUpgrade.this).insertUpdateInfo(info);
                }
                ZIMFriendShipUpgrade.this.doUpdate(userId);
            }
        });
    }
}
