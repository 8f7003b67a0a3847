// Stand-in for data binding's ViewDataBinding (obfuscated androidx.databinding.s_2), named as a type only.
package androidx.databinding;

public class s_2 {
}
