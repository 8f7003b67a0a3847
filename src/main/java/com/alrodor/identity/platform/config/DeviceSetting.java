package com.alrodor.identity.platform.config;

/**
 * Camera settings for a device: preview width (automatic or fixed), display angle (automatic or
 * fixed) and zoom.
 */
public class DeviceSetting {
    public boolean widthAuto = true;
    public int width;
    public boolean displayAuto = true;
    public int displayAngle;
    public int zoom;

    public boolean isWidthAuto() {
        return widthAuto;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDisplayAuto() {
        return displayAuto;
    }

    public int getDisplayAngle() {
        return displayAngle;
    }

    public int getZoom() {
        return zoom;
    }
}
