// Stand-in for the identity SDK's renamed frame archiver (archive.Logger2): zips the given frames with their size and count.
package archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Logger2 {
    private Logger2() {}

    public static void writeZip(ArrayList<byte[]> frames, File file, int width, int height, int frameCount) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("meta"));
            out.write((width + "x" + height + "," + frameCount).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            int i = 0;
            for (byte[] frame : frames) {
                out.putNextEntry(new ZipEntry("frame_" + i++));
                out.write(frame);
                out.closeEntry();
            }
        }
    }
}
