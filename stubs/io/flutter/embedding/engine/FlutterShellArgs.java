// Stand-in for the Flutter embedding class io.flutter.embedding.engine.FlutterShellArgs (an ordered set of engine flags).
package io.flutter.embedding.engine;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike Flutter's class, there is no fromIntent to read flags from an Intent.
 */
public class FlutterShellArgs {
    private final Set<String> args;

    public FlutterShellArgs(String[] args) {
        this.args = new LinkedHashSet<>(Arrays.asList(args));
    }

    public FlutterShellArgs(List<String> args) {
        this.args = new LinkedHashSet<>(args);
    }

    public void add(String arg) {
        args.add(arg);
    }

    public void remove(String arg) {
        args.remove(arg);
    }

    public String[] toArray() {
        return args.toArray(new String[0]);
    }
}
