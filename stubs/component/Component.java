// Stand-in for a renamed library lifecycle interface (component.Component): onStop.
package component;

public interface Component {
    void onStop();
}
