// Stand-in for AndroidX's PickVisualMedia.SingleMimeType (obfuscated m1.d_2).
package m1;

public class d_2 {
    public static final d_2 a = new d_2();
}
