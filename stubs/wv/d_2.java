// Stand-in for the Sud SDK's package manager (renamed wv.d_2): d is its log tag.
package wv;

public final class d_2 {
    public static final String d = "SudGamePackageManager";

    private d_2() {}
}
