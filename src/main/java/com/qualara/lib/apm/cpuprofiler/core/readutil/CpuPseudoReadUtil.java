/*
 * Reads a CPU time-in-state file into a TimeInState and multiplies each time by the given index. A
 * missing file, a reader that fails to open or any parse failure returns the shared EMPTY value.
 */
package com.qualara.lib.apm.cpuprofiler.core.readutil;

import androidx.annotation.NonNull;

import com.qualara.lib.apm.cpuprofiler.core.data.TimeInState;
import com.qualara.lib.apm.cpuprofiler.util.CpuLogger;
import com.qualara.lib.apm.cpuprofiler.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;

import org.jetbrains.annotations.NotNull;

public class CpuPseudoReadUtil {
    @NotNull
    public static TimeInState readCpuTimeInState(@NonNull File cpuTimeInState, int index) {
        TimeInState timeInState = new TimeInState();
        int multiple = index;
        if (!cpuTimeInState.exists()) {
            return TimeInState.EMPTY;
        }

        BufferedReader buffer = FileUtils.openBuffer(cpuTimeInState);
        if (buffer == null) {
            return TimeInState.EMPTY;
        }

        try {
            String line;
            while (true) {
                line = buffer.readLine();
                // Reading stops at end of file or at the first blank line, so any lines after a
                // blank line are ignored.
                if (line == null || line.isEmpty()) {
                    break;
                }
                String[] lineArray = line.split("\\s+");
                // Lines with fewer than two fields are skipped, and a non-numeric field throws, so
                // the whole read returns EMPTY. For example, "1200000 35" with index 4 stores key
                // 1200000 with time 140.
                if (lineArray.length < 2) {
                    continue;
                }
                timeInState.setTime(Long.parseLong(lineArray[0]), (Long.parseLong(lineArray[1])) * multiple);
            }
        } catch (Exception e) {
            CpuLogger.e("readCpuTimeInState failed", e);
            return TimeInState.EMPTY;
        } finally {
            FileUtils.close(buffer);
        }

        return timeInState;
    }
}
