/*
 * Shows the face capture layout and keeps its face frame view in holeView for other code to drive.
 * The field stays null until onCreate has set the content view.
 */
package com.alrodor.identity.face.ui;

import android.os.Bundle;

import com.alrodor.identity.face.ui.widget.EllipseHoleView;
import com.alrodor.identity.platform.IntlFaceBaseActivity;
import com.beldeza.breathing.R;

/**
 * The face capture screen: the face frame (toyger_view) over the camera.
 */
public class ToygerActivity extends IntlFaceBaseActivity {
    public EllipseHoleView holeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_face_capture);
        holeView = findViewById(R.id.toyger_view);
    }
}
