// Stand-in for the Facebook SDK's DialogFeature (obfuscated pe.j_2): the native dialog action and the minimum protocol version of a feature.
package pe;

public interface j_2 {
    String getAction();

    int getMinVersion();
}
