/*
 * Static app ID, app key and beauty license name strings for the test package.
 */
package com.sytetor.rtc.rtc_live_video_plugin.test;

public class Constants {

    public final static String APP_ID = "YOUR_APP_ID";
    public final static String APP_KEY = "YOUR_APP_KEY";

    /*美颜证书*/
    public final static String BYTE_EFFECT_LIC_NAME = "";
}
