// Stand-in for media3's InputStream of a data source (renamed datasource.DataInput).
package datasource;

import java.io.InputStream;

public class DataInput {
    public final InputStream stream;

    public DataInput(InputStream stream) {
        this.stream = stream;
    }
}
