// Stand-in for AndroidX's PickVisualMedia.ImageOnly (obfuscated m1.c_2).
package m1;

public class c_2 {
    public static final c_2 a = new c_2();
}
