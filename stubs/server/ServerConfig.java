// Stand-in for the identity SDK's server config (renamed server.ServerConfig): the verify URL.
package server;

public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();
    public volatile String url;

    public static ServerConfig getInstance() {
        return INSTANCE;
    }
}
