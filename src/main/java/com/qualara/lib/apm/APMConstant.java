/*
 * Defines the string keys for a Flutter app's launch tracking. Keys ending in _start or _end mark
 * the bounds of a stage, and keys ending in _cost name a measured duration. The value of each
 * field is the same text as its field name.
 */
package com.qualara.lib.apm;

public class APMConstant {
    //flutter项目的几个阶段
    public static String flutter_create_app_start = "flutter_create_app_start";
    public static String flutter_create_app_end = "flutter_create_app_end";
    public static String flutter_plugin_init_start = "flutter_plugin_init_start";
    public static String flutter_plugin_init_end = "flutter_plugin_init_end";
    public static String flutter_first_screen_end = "flutter_first_screen_end";
    //flutter 项目的几个节点
    public static String launch_total_cost = "launch_total_cost";
    public static String flutter_load_cache_end = "flutter_load_cache_end";
    public static String flutter_load_network_end = "flutter_load_network_end";
    public static String flutter_home_page_show_end = "flutter_home_page_show_end";
    public static String flutter_ads_start = "flutter_ads_start";
    public static String flutter_ads_end = "flutter_ads_end";
    /**
     * These four cost keys, and the two at the end of the class, are listed without any matching
     * _start or _end markers in this class.
     */
    public static String native_app_cost = "native_app_cost";
    public static String flutter_engine_cost = "flutter_engine_cost";
    public static String flutter_create_app_cost = "flutter_create_app_cost";
    public static String flutter_plugin_init_cost = "flutter_plugin_init_cost";
    public static String flutter_first_screen_cost = "flutter_first_screen_cost";

    public static String flutter_load_cache_cost = "flutter_load_cache_cost";
    public static String flutter_load_network_cost = "flutter_load_network_cost";
}
