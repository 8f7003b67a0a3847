package app.random;

import java.util.Random;

/**
 * Adapts a java.util.Random supplied by a subclass to RandomCore, taking every value from
 * getRandom().
 */
public abstract class RandomBridge extends RandomCore
{
    public RandomBridge()
    {
        super(0);
    }

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits: for 8 it returns nextInt() >>> 24, from 0 to 255, and for 0
        // the mask is zero.
        return getRandom().nextInt() >>> 32 - bitCount & -bitCount >> 31;
    }

    @Override
    public final int nextInt2()
    {
        return getRandom().nextInt();
    }

    public abstract Random getRandom();

    public RandomBridge(int i)
    {
        super(0);
    }
}
