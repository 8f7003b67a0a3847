package app.random;

import java.util.Random;

/** A random source; INSTANCE is the default one, backed by java.util.Random. */
public abstract class RandomCore {
    public static final RandomCore INSTANCE = new RandomBridge() {
        private final Random random = new Random();

        @Override
        public Random getRandom() {
            return random;
        }
    };

    public RandomCore(int unused) {
    }

    /** The given number of random low bits. */
    public abstract int nextBits(int bitCount);

    /** A random int. */
    public abstract int nextInt2();
}
