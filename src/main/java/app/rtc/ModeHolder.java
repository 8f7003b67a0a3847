/*
 * Mutable holder for one int mode, which is 0 until assigned.
 */
package app.rtc;

public final class ModeHolder {
    public int mode;
}
