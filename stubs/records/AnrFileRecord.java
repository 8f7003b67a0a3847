// Stand-in for the Facebook SDK's InstrumentData of a saved ANR report (renamed records.AnrFileRecord): the report file.
package records;

import java.io.File;

public final class AnrFileRecord {
    public final File file;

    public AnrFileRecord(File file) {
        this.file = file;
    }
}
