// Stand-in for AndroidX's PickVisualMediaRequest builder (obfuscated l1.j_2): a is the media type.
package l1;

public class j_2 {
    public Object a;
}
