// Stand-in for media3's ParserException (renamed parser.ParserException).
package parser;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
