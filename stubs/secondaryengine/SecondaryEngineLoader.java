// Stand-in for the Sud SDK's secondary game engine loader (renamed secondaryengine.SecondaryEngineLoader): records the game it was asked to load and answers the listener through it.
package secondaryengine;

public class SecondaryEngineLoader {
    public int engine;
    public long mgId;
    public String version;
    public Object listener;

    public void load(int engine, long mgId, String version, Object listener) {
        this.engine = engine;
        this.mgId = mgId;
        this.version = version;
        this.listener = listener;
    }
}
