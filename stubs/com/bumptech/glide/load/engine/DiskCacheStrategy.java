// Stand-in for Glide's DiskCacheStrategy (an AAR; its constants under their obfuscated names). This loader keeps no cache, so all are alike.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy a = new DiskCacheStrategy();
    public static final DiskCacheStrategy b = new DiskCacheStrategy();
    public static final DiskCacheStrategy c = new DiskCacheStrategy();
    public static final DiskCacheStrategy d = new DiskCacheStrategy();
    public static final DiskCacheStrategy e = new DiskCacheStrategy();

    private DiskCacheStrategy() {}
}
