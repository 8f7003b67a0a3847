package com.qualara.lib.apm.cpuprofiler.core.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** A CPU's time per frequency, as read from its time_in_state file. */
public class TimeInState {
    /** Read when the file is missing or unreadable. */
    public static final TimeInState EMPTY = new TimeInState();

    public final Map<Long, Long> times = new LinkedHashMap<>();

    public void setTime(long frequency, long time) {
        times.put(frequency, time);
    }
}
