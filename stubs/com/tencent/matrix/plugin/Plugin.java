// Stand-in for Tencent Matrix's com.tencent.matrix.plugin.Plugin (AAR): a named plugin.
package com.tencent.matrix.plugin;

public class Plugin {
    public String getTag() {
        return getClass().getSimpleName();
    }
}
