/*
 * Empty subclass of AnimatorListenerAdapter, so every animator callback does nothing.
 */
package app.capture;

import android.animation.AnimatorListenerAdapter;

public final class AnimatorListener extends AnimatorListenerAdapter
{

}
