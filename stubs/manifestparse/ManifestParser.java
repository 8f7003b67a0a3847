// Stand-in for media3's ParsingLoadable.Parser (renamed manifestparse.ManifestParser).
package manifestparse;

import android.net.Uri;
import datasource.DataInput;

public interface ManifestParser {
    Object parse(Uri uri, DataInput input);
}
