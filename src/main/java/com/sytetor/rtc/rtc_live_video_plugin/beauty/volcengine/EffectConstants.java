/*
 * Holds the effect license file name and an enum of effect kinds, each carrying an int code that
 * can differ from its position.
 */
package com.sytetor.rtc.rtc_live_video_plugin.beauty.volcengine;

public class EffectConstants {


    public final static String BYTE_EFFECT_LIC_NAME ="/byme_android_release.licbag";

    public enum EffectType {
        //无效果
        NONE(-1),
        //一键美颜
        ONE_CLICK_BEAUTY(-2),
        //滤镜
        BEAUTY_FILTER(0),
        //美形
        RESHAPE(1),
        //美妆
        COLOR(2),
        //风格妆
        COLOR_FILTER(3),
        //色相
        HUE(4),
        //对比度
        CONTRAST(5),
        //美颜美型(美白、磨皮、大眼、瘦脸)
        BEAUTY_4ITEMS(6);

        private int value = 0;

        EffectType(int value) {
            this.value = value;
        }

        /**
         * Indexes values() by declaration position, not by code: 0 yields NONE and 2 yields
         * BEAUTY_FILTER, while a negative or out-of-range index throws.
         */
        public static EffectType convertFromInt(int value) {
            return EffectType.values()[value];
        }

        public int getValue() {
            return value;
        }
    }
}
