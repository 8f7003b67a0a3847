package camera;

import camera2.CameraData;

/**
 * 摄像头状态回调
 */
public interface CameraListener {
    /**
     * 预览帧数据回调
     *
     * @param frameData frameData
     */
    void onFrame(CameraData frameData);

    /**
     * 触摸聚焦点获取
     *
     * @param x x坐标
     * @param y y坐标
     */
    void onFocusPoint(double x, double y);

    /**
     * 相机错误回调
     *
     * @param e e
     */
    void onError(Throwable e);

    /**
     * 相机获取完成回调
     */
    void onSurfaceCreated();
}
