// Stand-in for Tencent Mars com.tencent.mars.app.AppLogic (native, AAR-only): keeps the app callback and the account/device records it asks for.
package com.tencent.mars.app;

import com.tencent.mars.Mars;

public class AppLogic {
    public static ICallBack callBack;

    public interface ICallBack {
        String getAppFilePath();

        AccountInfo getAccountInfo();

        int getClientVersion();

        DeviceInfo getDeviceType();
    }

    public static class AccountInfo {
        public long uin;
        public String userName;

        public AccountInfo(int uin, String userName) {
            this.uin = uin;
            this.userName = userName;
        }
    }

    public static class DeviceInfo {
        public String devicename;
        public String devicetype;

        public DeviceInfo(String devicename, String devicetype) {
            this.devicename = devicename;
            this.devicetype = devicetype;
        }
    }

    public static void setCallBack(ICallBack callback) {
        Mars.record("AppLogic.setCallBack");
        // Only stored; nothing here queries it for path, account, version or device as native Mars
        // does.
        callBack = callback;
    }
}
