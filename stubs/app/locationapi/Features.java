// Stand-in for Play Services' location feature list (renamed app.locationapi.Features): the features the location API asks the service for.
package app.locationapi;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature[] ALL = {
        new Feature("name_ulr_private", 1L), new Feature("name_sleep_segment_request", 1L),
        new Feature("get_last_activity_feature_id", 1L), new Feature("support_context_feature_id", 1L),
        new Feature("get_current_location", 2L), new Feature("get_last_location_with_request", 1L),
        new Feature("set_mock_mode_with_callback", 1L), new Feature("set_mock_location_with_callback", 1L),
        new Feature("inject_location_with_callback", 1L), new Feature("location_updates_with_callback", 1L),
        new Feature("user_service_developer_features", 1L), new Feature("user_service_location_accuracy", 1L),
        new Feature("user_service_safety_and_emergency", 1L)
    };
}
