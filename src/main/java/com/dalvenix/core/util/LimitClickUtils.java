/*
 * Throttles repeated actions per key. Each key gets a OneClick that remembers when it last let a
 * call through, and checkForTime returns true while that key is still inside its interval. When no
 * key is given, a method name taken from the call stack is used.
 */
package com.dalvenix.core.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LimitClickUtils {
    public final Map<String, OneClick> clickMap = new HashMap<>();

    public static class OneClick {
        public long lastClickTime = 0;
        public final int intervalMillis;

        public OneClick(int intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public boolean check() {
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            // Lets a call through and restarts the window only when more than intervalMillis has
            // passed. For example, with 500 ms, calls at t, t+300 and t+600 return false, true,
            // false. A blocked call does not move lastClickTime.
            if (now - lastClickTime > intervalMillis) {
                // 如果满足点击间隔条件，则更新lastClickTime，并让其执行
                lastClickTime = now;
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The interval is fixed by the first call for a key; a later call with a different
     * milliseconds value keeps using the stored interval.
     */
    public boolean checkForTime(Object key, int milliseconds) {
        String intentKey;
        boolean isCooling = false;
        if (key == null) {
            // 以调用栈中的方法名作为key
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            // Index 0 is getStackTrace and index 1 is this method, so index 2 is the frame that
            // called it.
            intentKey = stacks[2].getMethodName();
        } else {
            intentKey = key.toString();
        }
        if (clickMap.get(intentKey) == null) {
            clickMap.put(intentKey, new OneClick(milliseconds));
        }
        isCooling = clickMap.get(intentKey).check();
        return isCooling;
    }

    /**
     * 利用调用栈中的方法名作为Key进行检测
     *
     * @param milliseconds 毫秒
     */
    public boolean checkForTime(int milliseconds) {
        return checkForTime(null, milliseconds);
    }

}
