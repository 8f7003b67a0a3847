// Stand-in for media3's FlagSet (renamed flags.BitsetKeys): the set flags.
package flags;

import android.util.SparseBooleanArray;

public final class BitsetKeys {
    private final SparseBooleanArray flags;

    public BitsetKeys(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }
}
