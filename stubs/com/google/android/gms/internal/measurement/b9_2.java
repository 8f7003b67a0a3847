// Stand-in for a Play Services phenotype memoizing supplier (renamed measurement.b9_2): b.a.a is the flag set instance.
package com.google.android.gms.internal.measurement;

public final class b9_2 {
    public static final class Holder {
        public final Object a;

        public Holder(Object a) {
            this.a = a;
        }
    }

    public static final class Memo {
        public final Holder a;

        public Memo(Holder a) {
            this.a = a;
        }
    }

    public static final Memo b = new Memo(new Holder(new c9_2()));
}
