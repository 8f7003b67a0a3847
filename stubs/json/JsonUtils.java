// Stand-in for the identity SDK's JSON helper (renamed json.JsonUtils): fromJson parses with Gson, null on bad input.
package json;

public final class JsonUtils {
    private JsonUtils() {}

    public static Object fromJson(Class<?> type, String json) {
        try {
            return new com.google.gson.Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
