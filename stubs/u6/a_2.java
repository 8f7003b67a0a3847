// Stand-in for media3's SsaParser (obfuscated u6.a_2): holds its initialization data.
package u6;

import java.util.List;

public final class a_2 implements q6.l_2 {
    public final List initializationData;

    public a_2(List initializationData) {
        this.initializationData = initializationData;
    }
}
