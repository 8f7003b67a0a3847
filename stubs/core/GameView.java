// Stand-in for the SUD game SDK's game UI (obfuscated core.GameView); no members called.
package core;

public interface GameView {
}
