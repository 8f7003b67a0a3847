/*
 * Filename filter that passes every check unchanged to CpuPseudo$cpuIdleStates$2.matches.
 */
package com.qualara.lib.apm.cpuprofiler.core.pseudo;

import java.io.File;
import java.io.FilenameFilter;

public final class CpuPseudoFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        return CpuPseudo$cpuIdleStates$2.matches(file, name);
    }
}
