/*
 * Restarts the session's long link on each auth refresh and ignores auth being cleared.
 */
package com.example.frog_auth_plugin

import com.dalvenix.core.app.BaseApp
import longlink.PushDispatcher

class AuthRetryListener : PushDispatcher.AuthListener {
    override fun onAuthRefresh() {
        PushDispatcher.getSession().startLongLink(BaseApp.getContext())
    }

    override fun onAuthCleared() {
    }
}
