// Stand-in for ExoPlayer's ParsingLoadable (obfuscated p5): its data source, data type and parsed result.
package p5;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LoadTask implements j_2 {
    public final Source dataSource = new Source();
    public final int type;
    public volatile Object result;

    public LoadTask(int type) {
        this.type = type;
    }

    public static final class Source {
        public Map<String, List<String>> responseHeaders = Collections.emptyMap();
    }
}
