/*
 * Declares a single accessor that returns an untyped list through getModel.
 */
package camera2;

import java.util.List;

public interface ModelHolder {
    List getModel();
}
