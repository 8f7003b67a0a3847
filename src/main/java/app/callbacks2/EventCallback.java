/*
 * Disposable callback contract that receives messages, can be stopped and released, and stores the
 * connection state and connection options it is given.
 */
package app.callbacks2;

import app.lifecycle.Disposable;

import app.connection.ConnectionOptions;
import app.connection.ConnectionState;

public interface EventCallback extends Disposable {
    void handleMessage(Object message);

    void stop();

    void setConnectionState(ConnectionState state);

    void setConnectionOptions(ConnectionOptions options);

    void release();

    ConnectionOptions getConnectionOptions();
}
