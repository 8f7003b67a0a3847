// Stand-in for Glide's DataRewinder (obfuscated load.data.g_2): h rewinds and returns the data, e cleans up.
package com.bumptech.glide.load.data;

public interface g_2 {
    Object h();

    void e();
}
