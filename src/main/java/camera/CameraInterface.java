package camera;

/**
 * A camera the SDK's camera view drives (CameraController).
 */
public interface CameraInterface {
}
