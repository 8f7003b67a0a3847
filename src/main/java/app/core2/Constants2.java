/*
 * Exposes one SigningInfoCompat instance, created once when the class is loaded and shared through
 * a public static final field.
 */
package app.core2;

import app.dispatch3.SigningInfoCompat;

public abstract class Constants2 {
	public final static SigningInfoCompat codec = new SigningInfoCompat();

}
