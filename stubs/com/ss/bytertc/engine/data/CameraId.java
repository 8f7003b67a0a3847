// Stand-in for the Volcengine RTC SDK (CameraId).
package com.ss.bytertc.engine.data;

public enum CameraId {
    CAMERA_ID_FRONT, CAMERA_ID_BACK
}
