// Stand-in for the SUD game SDK's obfuscated load statistics (loadstats.LoadGameStatsManager): the traces recorded.
package loadstats;

import java.util.ArrayList;
import java.util.List;

public class LoadGameStatsManager {
    public final List<Object> traces = new ArrayList<>();
}
