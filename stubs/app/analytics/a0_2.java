// Stand-in for the Facebook SDK's LoggingBehavior (renamed app.analytics.a0_2).
package app.analytics;

public enum a0_2 {
    REQUESTS,
    INCLUDE_ACCESS_TOKENS,
    INCLUDE_RAW_RESPONSES,
    CACHE,
    APP_EVENTS,
    DEVELOPER_ERRORS,
    GRAPH_API_DEBUG_WARNING,
    GRAPH_API_DEBUG_INFO
}
