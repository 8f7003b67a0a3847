/*
 * Base for sampling configs: sampling is an int read both as a rate and as a set of flag bits, and
 * kind is fixed per instance. Subclasses supply five int getters and can fill sampling from JSON.
 * toString shows sampling as four characters only when kind is 2.
 */
package app.sampling.config;

import org.json.JSONObject;

/**
 * 抽象采样配置
 */
public abstract class AbstractSamplingConfig  {
    //采样率，也用作标志位
    public int sampling;
    //配置类型
    public final int kind;

    public AbstractSamplingConfig() {
        kind = 3;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2: {
                return toFourCharString(this.sampling);
            }

            default: {
                break;
            }
        }

        return super.toString();
    }

    /**
     * Maps each byte to a char, most significant byte first; e.g. 0x41424344 gives "ABCD".
     */
    public static String toFourCharString(int input) {
        char char1 = (char)((input >> 24) & 0xFF);
        char char2 = (char)((input >> 16) & 0xFF);
        char char3 = (char)((input >> 8) & 0xFF);
        char char4 = (char)(input & 0xFF);
        return "" + char1 + char2 + char3 + char4;
    }

    public static int highByte(int input) {
        return (input >> 24) & 0xFF;
    }


    public AbstractSamplingConfig(int sampling, int kind) {
        this.kind = kind;
        this.sampling = sampling;
    }
    public abstract int getStatus();
    public abstract int getPriority();
    public abstract int getCategory();
    public abstract int getReportMode();
    public abstract int getFlagCount();

    public void parseSampling(JSONObject json) {
        try {
            this.sampling = json.getInt("sampling");
        } catch (Exception e) {}
    }

    public void addFlags(int code) {
        sampling = code | sampling;
    }
    public boolean hasFlags(int code) {
        // True only if every bit of code is set: sampling 6 with code 2 is true, and with code 10
        // it is false.
        return (sampling & code) == code;
    }
}
