// Stand-in for an obfuscated androidx.fragment class (f1_2), named as a constructor argument only.
package androidx.fragment.app;

public class f1_2 {
}
