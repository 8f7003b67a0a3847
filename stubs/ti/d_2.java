// Stand-in for Play Services location's feature constants (obfuscated ti.d_2): the features a location client may report.
package ti;

import com.google.android.gms.common.Feature;

public final class d_2 {
    public static final Feature a = new Feature("get_last_location_with_request", 1L);
    public static final Feature b = new Feature("location_updates_with_callback", 1L);

    private d_2() {}
}
