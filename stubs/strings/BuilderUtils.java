// Stand-in for a Kotlin string-builder helper (renamed strings.BuilderUtils): appends two parts and builds.
package strings;

public final class BuilderUtils {
    private BuilderUtils() {}

    public static String appendAndBuild(Object first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }
}
