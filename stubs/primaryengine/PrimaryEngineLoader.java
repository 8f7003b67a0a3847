// Stand-in for the Sud SDK's primary game engine loader (renamed primaryengine.PrimaryEngineLoader): records the game it was asked to load and answers the listener through it.
package primaryengine;

public class PrimaryEngineLoader {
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
