/*
 * Supplies exactly one model file name, face_occ.mnn, as an immutable single-element list to
 * ModelHolder consumers.
 */
package com.alrodor.identity.quality;

import java.util.Collections;
import java.util.List;

import camera2.ModelHolder;

public class QualityRouter implements ModelHolder {

    public static final String MODEL_NAME = "face_occ.mnn";

    @Override
    public List<String> getModel() {
        return Collections.singletonList(MODEL_NAME);
    }
}
