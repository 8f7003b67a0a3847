// Stand-in for media3's Tx3gParser (obfuscated x6.a_2): holds its initialization data.
package x6;

import java.util.List;

public final class a_2 implements q6.l_2 {
    public final List initializationData;

    public a_2(List initializationData) {
        this.initializationData = initializationData;
    }
}
