package app.measurement.task;

import java.util.HashMap;

/** The game package preloads in progress, by game id. */
public final class PreloadRegistry {
    public final HashMap<Long, LiveEventHandler> tasks = new HashMap<>();
}
