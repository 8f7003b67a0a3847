// Stand-in for AndroidX CardView's RoundRectDrawableWithShadow padding rules (renamed app.card.ShadowPadding).
package app.card;

public final class ShadowPadding {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float vertical(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius) : maxShadowSize * 1.5f;
    }

    public static float horizontal(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }
}
