// Stand-in for the Sud game SDK interface tech.sud.gip.core.ISudCfg (SDK settings).
package tech.sud.gip.core;

import java.util.Map;

public interface ISudCfg {
    Map<String, String> getAdvancedConfigMap();
}
