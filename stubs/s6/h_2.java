// Stand-in for media3's DvbParser (obfuscated s6.h_2): holds its initialization data.
package s6;

import java.util.List;

public final class h_2 implements q6.l_2 {
    public final List initializationData;

    public h_2(List initializationData) {
        this.initializationData = initializationData;
    }
}
