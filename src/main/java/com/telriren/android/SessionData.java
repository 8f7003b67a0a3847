package com.telriren.android;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds per-session lists, a JSON payload and retry settings. Every collection starts empty and
 * non-null, and none is reassigned here.
 */
public class SessionData {
    @FieldTag("SN:53:185c")
    private String sessionKey     = decode("4b", 61);
    @FieldTag("SN:36:0b5c44")
    private List<String>   firstList  = new ArrayList<String>();
    @FieldTag("SN:66:083d")
    private List<String>   secondList  = new ArrayList<String>();
    @FieldTag("SN:106:16120b")
    private List<String>   thirdList  = new ArrayList<String>();
    @FieldTag("SN:96:09080a")
    private List<String>   fourthList  = new ArrayList<String>();
    @FieldTag("SN:103:081c1c")
    private JSONObject     jsonPayload = new JSONObject();
    @FieldTag("SN:97:1f0e06")
    private List<String>   fifthList  = new ArrayList<String>();
    @FieldTag("SN:57:1f434b")
    private List<String>   sixthList  = new ArrayList<String>();
    @FieldTag("SN:77:1c212a")
    private List<String>   seventhList  = new ArrayList<String>();
    @FieldTag("SN:31:1c666d")
    private List<String>   eighthList  = new ArrayList<String>();
    @FieldTag("SN:119:091e0f")
    private RetryPolicy  retryPolicy = new RetryPolicy();
    @FieldTag("SN:52:0d4953")
    private List<String>   ninthList  = new ArrayList<String>();
    @FieldTag("SN:41:0d415b")
    private List<String>   tenthList  = new ArrayList<String>();

    /**
     * 解码混淆字符串
     */
    @SourceTag
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArray = new byte[length];
            for(int i = 0; i < length; ++i) {
                int offset = i * 2;
                bArray[i] = (byte)(("0123456789abcdef".indexOf(charArray[offset]) << 4) | "0123456789abcdef".indexOf(charArray[offset + 1]));
            }
            // These constants differ from the other decoders, so this class's encoded literals
            // only decode here.
            byte mask = (byte)(key ^ 0x7c);
            byte current = (byte)(bArray[0] ^ 0x7b);
            bArray[0] = current;
            for(int i = 1; i < length; ++i) {
                current = (byte)(current ^ bArray[i] ^ mask);
                bArray[i] = current;
            }

            return new String(bArray, "UTF-8");
        }
        catch(Exception e) {
            return "";
        }
    }

    /**
     * Returns the live list with a raw type, not a copy, so callers' changes alter this session's
     * data unchecked.
     */
    public final List getThirdList() {
        return this.thirdList;
    }

    public final JSONObject getJsonPayload() {
        return this.jsonPayload;
    }

    public final List getFourthList() {
        return this.fourthList;
    }

    public final List getSecondList() {
        return this.secondList;
    }

    public final RetryPolicy getRetryPolicy() {
        return this.retryPolicy;
    }

    public final List getFirstList() {
        return this.firstList;
    }

    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public static class RetryPolicy {
        @FieldTag("SN:40:2f")
        private int state       = 0;
        @FieldTag("SN:41:3863")
        private int maxAttempts = 6;

        /**
         * 解码混淆字符串
         */
        @SourceTag
        private static String decode(String encoded, int key) {
            try {
                int length = encoded.length() / 2;
                char[] charArray = encoded.toCharArray();
                byte[] bArray = new byte[length];
                for(int i = 0; i < length; ++i) {
                    int offset = i * 2;
                    bArray[i] = (byte)(("0123456789abcdef".indexOf(charArray[offset]) << 4) | "0123456789abcdef".indexOf(charArray[offset + 1]));
                }
                byte mask = (byte)(key ^ 0x5f);
                byte current = (byte)(bArray[0] ^ 0x4a);
                bArray[0] = current;
                for(int i = 1; i < length; ++i) {
                    current = (byte)(current ^ bArray[i] ^ mask);
                    bArray[i] = current;
                }

                return new String(bArray, "UTF-8");
            }
            catch(Exception e) {
                return "";
            }
        }

        /**
         * Only state 1 counts as active; the default 0 and any other value do not.
         */
        public final boolean isActive() {
            return this.state == 1;
        }

        /**
         * 上限封顶为 6，负数时取 6
         */
        public final int getMaxAttempts() {
            // For example, 10 gives 6, 3 gives 3 and -2 gives 6, while zero stays zero.
            if(this.maxAttempts < 0) return 6;
            return Math.min(this.maxAttempts, 6);
        }
    }
}
