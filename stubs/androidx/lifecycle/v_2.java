// Stand-in for AndroidX's LifecycleOwner (obfuscated androidx.lifecycle.v_2), named as a type only.
package androidx.lifecycle;

public interface v_2 {
}
