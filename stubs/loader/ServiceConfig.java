// Stand-in for a media source's preparation hook (renamed loader.ServiceConfig): checks for a pending error while preparing.
package loader;

import java.io.IOException;

public interface ServiceConfig {
    void onCreate() throws IOException;
}
