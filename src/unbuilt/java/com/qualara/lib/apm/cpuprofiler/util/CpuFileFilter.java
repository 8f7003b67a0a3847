package com.qualara.lib.apm.cpuprofiler.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Delegates to the cpu cluster filter (type 0) or to the cpu file filter.
 */
public final class CpuFileFilter implements FilenameFilter {
    public final int type;

    public CpuFileFilter(int type) {
        super();
        this.type = type;
    }

    @Override
    public final boolean accept(File file, String name) {
        // Every type other than 0 goes to the cpu-files matcher, so unknown types are not
        // rejected.
        switch (this.type) {
            case 0: {
                return CpuUtils$cpuClusters$2.matches(file, name);
            }
            default: {
                return CpuUtils$cpuFiles$2.matches(file, name);
            }
        }
    }
}
