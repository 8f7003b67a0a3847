package app.ocrresult;

import java.util.ArrayList;
import java.util.List;

/** Keeps the result codes the identity screens finished with, in order. */
public final class ResultTracker {
    private static final ResultTracker INSTANCE = new ResultTracker();
    private final List<String> codes = new ArrayList<>();

    public static ResultTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String code) {
        codes.add(code);
    }

    public synchronized List<String> codes() {
        return new ArrayList<>(codes);
    }
}
