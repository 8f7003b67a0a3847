/*
 * Maps an integer sdk type to a class name and creates that class by reflection through its public
 * constructor taking one LiveSession. Only type 1 is registered. Any failure, including an
 * unregistered type whose null name makes Class.forName throw, is printed, logged and rethrown as
 * a RuntimeException without the original cause.
 */
package com.qualara.lib.liveimpl;

import com.dalvenix.core.log.L;

import app.rtc.LiveManager;

import java.util.HashMap;

public class DYLivePlatformFactory {
    // sdk type -> implementation class name, instantiated by reflection
    public static HashMap<Integer, String> platformClasses = new HashMap();

    static {
        platformClasses.put(Integer.valueOf(1), "com.qualara.lib.tencent.engine.TMGManager");
    }

    public static LiveManager create(int sdkType, LiveSession sessionApi) {
        String className = (String) platformClasses.get(Integer.valueOf(sdkType));
        try {
            return (LiveManager) Class.forName(className).getConstructor(new Class[]{LiveSession.class}).newInstance(new Object[]{sessionApi});
        } catch (Exception e) {
            e.printStackTrace();
            L.info("LiveService", "DYLivePlatformFactory create exception:%s", e.getMessage());
            throw new RuntimeException("the sdkType is illegal,can not find the class name!");
        }
    }
}
