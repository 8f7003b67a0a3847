package app.random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Serializable token whose readResolve makes deserialization return RandomCore.INSTANCE in place
 * of the object just read.
 */
public final class RandomDefault implements Serializable{
    @NotNull
    public static final RandomDefault INSTANCE = new RandomDefault();
    private static final long serialVersionUID = 0L;

    private final Object readResolve()
    {
        return RandomCore.INSTANCE;
    }
}
