// Stand-in for Sentry's shrunk span c1_2: r its start date, o its context whose b is the span id.
package io.sentry;

public class c1_2 {
    public Date start = new Date();
    public SpanContext context = new SpanContext();

    public static class Date {
        public long nanos;

        public int a(Date other) {
            return Long.compare(nanos, other.nanos);
        }
    }

    public static class SpanContext {
        public Object b;
    }

    public Date r() {
        return start;
    }

    public SpanContext o() {
        return context;
    }
}
