package com.telriren.android;

import android.os.Environment;
import android.os.StatFs;

public final class StorageStatsSupplier implements ValueSupplier {

    /**
     * Two ids, because one value carries both total and free space.
     */
    public final int[] ids = {77, 78};

    @Override
    public final Object get() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize;
        long available;
        long total;
        if (SdkVersion.isAtLeast(17)) {
            blockSize = stat.getBlockSize();
            available = stat.getAvailableBlocks();
            total = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            available = stat.getAvailableBlocksLong();
            total = stat.getBlockCountLong();
        }
        // Both sizes are in bytes, computed as blocks times block size in long arithmetic. For
        // example, 1000 blocks of 4096 give 4,096,000.
        return HashEncoder.hash(total * blockSize, available * blockSize);
    }

    @Override
    public final int[] ids() {
        return ids;
    }
}
