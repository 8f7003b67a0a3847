// Stand-in for a media loader's loadable (renamed loader.LoadTask): one unit of loading work.
package loader;

import java.io.IOException;

public interface LoadTask {
    void load() throws IOException;

    void cancelLoad();
}
