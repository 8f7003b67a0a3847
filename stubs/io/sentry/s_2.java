// Stand-in for a renamed Sentry file filter (io.sentry.s_2, chosen by kind): kind 1 takes the "<time>.jpg" frames of a replay cache into its frame list.
package io.sentry;

import io.sentry.android.replay.i_2;
import io.sentry.android.replay.j_2;
import java.io.File;
import java.io.FileFilter;

public class s_2 implements FileFilter {
    public final int kind;
    public final Object target;

    public s_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean accept(File file) {
        if (kind != 1) {
            return false;
        }
        String name = file.getName();
        if (!name.endsWith(".jpg")) {
            return false;
        }
        try {
            long time = Long.parseLong(name.substring(0, name.length() - 4));
            ((i_2) target).h.add(new j_2(file, time));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
