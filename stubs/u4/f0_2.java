// Stand-in for ExoPlayer's ExoPlayerImplInternal (renamed u4.f0_2), only named as a type.
package u4;

public class f0_2 {
}
