// Stand-in for the Facebook SDK's parameter schema filter (renamed filters.SchemaFilter): the schema rules from the app settings.
package filters;

import org.json.JSONArray;

public final class SchemaFilter {
    public static final SchemaFilter INSTANCE = new SchemaFilter();
    public static volatile boolean enabled;
    public static JSONArray rules;

    private SchemaFilter() {}
}
