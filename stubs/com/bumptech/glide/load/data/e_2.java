// Stand-in for Glide's DataFetcher (obfuscated load.data.e_2).
package com.bumptech.glide.load.data;

public interface e_2 {
    Object loadData() throws java.io.IOException;
}
