// Stand-in for a renamed file helper (o9.a_2): u deletes a file or folder with everything in it.
package o9;

import java.io.File;

public final class a_2 {
    private a_2() {}

    public static void u(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                u(child);
            }
        }
        file.delete();
    }
}
