// Stand-in for androidx.fragment's Fragment (AAR only): the type strict-mode violations name.
package androidx.fragment.app;

public class Fragment {
}
