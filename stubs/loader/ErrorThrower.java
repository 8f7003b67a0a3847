// Stand-in for a media loader's error thrower (renamed loader.ErrorThrower): rethrows a pending load error.
package loader;

import java.io.IOException;

public interface ErrorThrower {
    void onCreate() throws IOException;
}
