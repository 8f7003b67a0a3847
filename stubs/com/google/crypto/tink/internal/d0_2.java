// Stand-in for Tink's PrimitiveConstructorIndex (obfuscated internal.d0_2): a key class and primitive class pair.
package com.google.crypto.tink.internal;

import java.util.Objects;

public final class d0_2 {
    public final Class<?> keyClass;
    public final Class<?> primitiveClass;

    public d0_2(Class<?> keyClass, Class<?> primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d0_2 && ((d0_2) o).keyClass == keyClass && ((d0_2) o).primitiveClass == primitiveClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
