package com.velvidex.module.zimimpl;

import com.velvidex.module.zimapi.bean.ZIMUserProfile;

/** Reads single contacts from the local store. */
public class ContactCtrl {
    private final ZIMManager.BaseMgr mgr;

    ContactCtrl(ZIMManager.BaseMgr mgr) {
        this.mgr = mgr;
    }

    /** Null when the store is not open yet or the user is not a contact. */
    public ZIMUserProfile searchLocalContactById(long uid) {
        return mgr.store == null ? null : mgr.store.get(uid);
    }
}
