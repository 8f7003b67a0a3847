/*
 * Exposes one shared NoOptions instance as the default codec, created once when the class is
 * loaded.
 */
package apm.cast;

import options.NoOptions;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class CastConstants {
    public final static NoOptions DEFAULT_CODEC = new NoOptions();

    static {
        Charset charset = StandardCharsets.UTF_8;
        int defaultId = JsonUtils.DEFAULT_ID;
    }

}
