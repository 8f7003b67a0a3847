package camera2;

/**
 * Base of the optional debug tool service (com.alrodor.identity.tools.DebugService).
 */
public abstract class AbstractDebugService {
}
