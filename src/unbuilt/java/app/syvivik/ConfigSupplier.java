/*
 * Lazily supplies one of two settings from the owner's creationParams, chosen by kind. Kind 0
 * yields the "vapEnable" flag, and every other kind yields a ScaleType picked by ordinal from
 * "scaleType".
 */
package app.syvivik;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ConfigSupplier implements Function0 {
    public final int kind;
    public final SyviVikPlatformView owner;

    public ConfigSupplier(SyviVikPlatformView syviVikPlatformView, int kind) {
        this.kind = kind;
        this.owner = syviVikPlatformView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Map<String, Object> map = this.owner.creationParams;
                // A missing map or missing entry counts as enabled; a value that is not a Boolean
                // makes the cast throw ClassCastException.
                Boolean bool = (Boolean) (map != null ? map.get("vapEnable") : null);
                return bool != null ? bool.booleanValue() : true;
            default:
                ScaleType[] values = ScaleType.values();
                Map<String, Object> map2 = this.owner.creationParams;
                Integer num = (Integer) (map2 != null ? map2.get("scaleType") : null);
                // The Integer is used as an index into ScaleType.values(), and the default index
                // is 2; for example, scaleType 0 picks the first constant. An index outside the
                // enum throws ArrayIndexOutOfBoundsException.
                return values[num != null ? num.intValue() : 2];
        }
    }
}
