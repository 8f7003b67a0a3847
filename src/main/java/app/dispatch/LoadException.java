package app.dispatch;

import java.io.IOException;

/** A load error a media source keeps until it is rethrown to the player. */
public class LoadException extends IOException {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
