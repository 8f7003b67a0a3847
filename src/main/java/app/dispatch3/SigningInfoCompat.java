package app.dispatch3;

/**
 * The shared codec object app.core2.Constants2 builds once; it holds no state.
 */
public class SigningInfoCompat {
}
