/*
 * Entry point that holds the shared SocialConfig and a lazily created Social, which returns the
 * login and share managers' own singletons.
 */
package com.qualara.social;

import com.qualara.social.api.configs.SocialConfig;
import com.qualara.social.login.LoginManager;
import com.qualara.social.share.ShareManager;

public class Social {

    public static final SocialConfig config = SocialConfig.instance();

    public static SocialConfig config(){
        return config;
    }

    public Social() {
    }

    public static class SocialHolder{
        public static final Social instance = new Social();
    }

    /**
     * The holder class is initialized on first call, so the instance is built once and
     * thread-safely.
     */
    public static Social getInstance(){
        return SocialHolder.instance;
    }

    public LoginManager getLoginManger() {
        return LoginManager.getInstance();
    }

    public ShareManager getShareManager() {
        return ShareManager.getInstance();
    }



}
