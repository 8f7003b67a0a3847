// Stand-in for the VAP library's MixAnimPlugin: a(plugin, resource) records a fusion resource that has been fetched.
package com.tencent.qgame.animplayer.mix;

import java.util.ArrayList;
import java.util.List;

public class MixAnimPlugin {
    public final List<Resource> fetched = new ArrayList<>();

    public static void a(MixAnimPlugin plugin, Resource resource) {
        synchronized (plugin.fetched) {
            plugin.fetched.add(resource);
        }
    }
}
