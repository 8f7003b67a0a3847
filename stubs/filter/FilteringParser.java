// Stand-in for media3's FilteringManifestParser (renamed filter.FilteringParser): parses with the wrapped parser, keeping the stream keys.
package filter;

import java.util.List;
import loadable.LoadableParser;

public final class FilteringParser implements LoadableParser {
    public final LoadableParser parser;
    public final int kind;
    public final List<?> streamKeys;

    public FilteringParser(LoadableParser parser, int kind, List<?> streamKeys) {
        this.parser = parser;
        this.kind = kind;
        this.streamKeys = streamKeys;
    }

    @Override
    public Object parse(android.net.Uri uri, java.io.InputStream input) throws java.io.IOException {
        return parser.parse(uri, input);
    }
}
