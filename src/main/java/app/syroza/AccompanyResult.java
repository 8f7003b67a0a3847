package app.syroza;

import androidx.appcompat.widget.ActionBarContextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import v2.w0_2;

/**
 * SyroZaTask reuses the shared instance with view holding a file path String and pending as a
 * finished flag, so view is not always an ActionBarContextView.
 */
public final class AccompanyResult implements w0_2 {
    public Object view;
    public int mode;
    public boolean pending;

    public AccompanyResult(MessageDigest digest, int mode) {
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        this.view = digest;
        this.mode = mode;
    }

    @Override
    public void a() {
        pending = true;
    }

    @Override
    public void b() {
        ActionBarContextView.a((ActionBarContextView) view);
        pending = false;
    }

    @Override
    public void c() {
        // After a() sets pending, c() does nothing until b() clears it.
        if (pending) {
            return;
        }
        ActionBarContextView view = (ActionBarContextView) this.view;
        view.f = null;
        ActionBarContextView.b(view, mode);
    }

    public AccompanyResult() {}
}
