// Stand-in for media3's ParsingLoadable.Parser (renamed loadable.LoadableParser).
package loadable;

public interface LoadableParser {
    Object parse(android.net.Uri uri, java.io.InputStream input) throws java.io.IOException;
}
