// Stand-in for media3's ParserException (renamed n4.DataParseException): unreadable media data.
package n4;

import java.io.IOException;

public class DataParseException extends IOException {
    public DataParseException(String message) {
        super(message);
    }
}
