package com.beldeza.breathing.wxapi;

import com.qualara.social.Social;
import com.qualara.social.tecent.login.wx.activity.WechatHandlerActivity;

import login.LoginCallback;
import shareapi.ShareCallback;

/**
 * The activity WeChat opens with its reply (<package>.wxapi.WXEntryActivity). Login replies go
 * to the social login manager's callback, share replies to the last share's callback.
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public LoginCallback getLoginCallback() {
        return Social.getInstance().getLoginManger().getLoginCallback();
    }

    @Override
    public ShareCallback getShareCallback() {
        return Social.getInstance().getShareManager().getShareCallback();
    }
}
