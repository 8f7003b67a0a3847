/*
 * Drives ClickDispatcher with two selector values, 0 with a LoadingView and 4 with an object
 * holding an EditText, and checks the state each click leaves behind.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.ui.ClickDispatcher;
import com.google.android.material.textfield.u_2;
import gameapp.GameAppProxy;
import gameproxy.LoadingRetryListener;
import loading.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void retryRestartsLoadingFromCleanProgressAndHidesRetry() {
        GameAppProxy game = new GameAppProxy();
        game.loadRequest = "req";
        // Progress starts at 40 so that the click can be seen resetting it to 0.
        game.progressTracker.progress = 40;
        LoadingView view = new LoadingView(app);
        view.listener = new LoadingRetryListener(game);

        // After this one click, progress is 0, loadStarts shows a single start, the request is
        // unchanged and the retry layout is invisible.
        new ClickDispatcher(0, view).onClick(view);

        assertEquals(0, game.progressTracker.progress);
        assertEquals(1, game.loadStarts);
        assertEquals("req", game.loadRequest);
        assertEquals(View.INVISIBLE, view.retryLayout.getVisibility());
    }

    @Test
    public void passwordToggleSwitchesVisibilityAndKeepsCursor() {
        u_2 toggle = new u_2();
        toggle.f = new EditText(app);
        toggle.f.setText("secret");
        toggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor is placed at 3 so the test can check that the click keeps it there.
        toggle.f.setSelection(3);
        ClickDispatcher click = new ClickDispatcher(4, toggle);

        // The view argument is null, so this selector must not rely on it; the first click removes
        // the password transformation and the second puts it back.
        click.onClick(null);
        assertNull(toggle.f.getTransformationMethod());
        assertEquals(3, toggle.f.getSelectionEnd());

        click.onClick(null);
        assertEquals(PasswordTransformationMethod.getInstance(), toggle.f.getTransformationMethod());
    }
}
