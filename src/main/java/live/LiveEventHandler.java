package live;

/**
 * APM's Matrix settings: the app id it reports under.
 */
public class LiveEventHandler {
    public String appId;
}
