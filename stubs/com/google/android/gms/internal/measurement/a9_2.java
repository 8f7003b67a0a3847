// Stand-in for a Play Services phenotype flag set (renamed measurement.a9_2): e is a boolean flag, false unless overridden.
package com.google.android.gms.internal.measurement;

public final class a9_2 {
    /** A flag with a default value; set overrides it. */
    public static final class Flag {
        public final String name;
        private volatile Object value;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.value = defaultValue;
        }

        public Object b() {
            return value;
        }

        public void set(Object value) {
            this.value = value;
        }
    }

    public static final Flag e = new Flag("a9_2.e", Boolean.FALSE);
}
