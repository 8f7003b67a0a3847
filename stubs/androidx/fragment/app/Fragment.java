// Stand-in for androidx.fragment's Fragment (AAR only; only named as a type).
package androidx.fragment.app;

public class Fragment {
}
