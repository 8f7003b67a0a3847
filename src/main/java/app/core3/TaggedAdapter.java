package app.core3;

/**
 * Told when the app goes to the background or comes back.
 */
public interface TaggedAdapter {
    void setBackground(boolean background);
}
