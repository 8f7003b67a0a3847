// Stand-in for the Sud SDK's GameInfo: game id, engine, version and Unity framework type.
package tech.sud.gip.core;

public class GameInfo {
    public long mgId;
    public int engine;
    public String version;
    public int unityFrameworkType;

    @Override
    public String toString() {
        return "GameInfo{mgId=" + mgId + ", engine=" + engine + ", version=" + version + ", unityFrameworkType=" + unityFrameworkType + "}";
    }
}
