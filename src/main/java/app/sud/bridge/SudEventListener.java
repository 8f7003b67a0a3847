package app.sud.bridge;

/** A receiver of the game's state events. */
public interface SudEventListener {
}
