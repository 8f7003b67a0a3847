package app.animation;

import android.view.animation.Interpolator;

/**
 * Base interpolator that linearly interpolates between evenly spaced values.
 * This class does not enforce on curves to be of a certain length or
 * within certain bounds. Subclasses must ensure that the curve is of
 * a valid length and that all of the values are defined within bounds.
 */
public abstract class LookupInterpolator implements Interpolator {
	public final float[] values;
	public final float step;
	
	public LookupInterpolator(float[] values) {
		this.values = values;
		// Spacing between samples on [0, 1]; five values give a step of 0.25.
		this.step = 1.0f / (values.length - 1);
	}
	
	@Override
	public final float getInterpolation(float t) {
		// Inputs outside (0, 1) map to exactly 0 or 1, whatever the first and last values are.
		if (t >= 1.0f) {
			return 1.0f;
		}
		
		if (t <= 0.0f) {
			return 0.0f;
		}
		
		final float[] values = this.values;
		// Keeps index + 1 in bounds. With five values and t = 0.6, index = min(2, 3) = 2.
		final int index = Math.min((int) ((values.length - 1) * t), values.length - 2);
		// Fraction of the way between the two samples: (0.6 - 0.5) / 0.25 = 0.4.
		final float delta = (t - index * step) / step;
		return values[index] + ((values[index + 1] - values[index]) * delta);
	}
}
