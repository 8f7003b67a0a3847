package camera2;

/**
 * A listener of the face service (IdentityFaceService).
 */
public interface IdentityCallback2 {
}
