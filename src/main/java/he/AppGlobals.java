package he;

import ys.BuildType;

/** Process-wide values set once at start. */
public abstract class AppGlobals {
    /** The build flavour; a build that sets none is a product build. */
    public static BuildType buildType = BuildType.PRODUCT;

    public static BuildType getBuildType() {
        return buildType;
    }
}
