/*
 * Channel hooks that the plugin forwards to, resolved through SC.get.
 */
package com.velvidex.frog_app_utils_plugin.backdesktop

public interface IIxroRioService {
    public fun isForground():Boolean
    public fun enterChannel(channelId: String?, channelName: String?)
    public fun exitChannel()
}
