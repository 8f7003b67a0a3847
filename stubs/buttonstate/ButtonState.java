// Stand-in for a Material checkbox button state (renamed buttonstate.ButtonState): type only.
package buttonstate;

public class ButtonState {
}
