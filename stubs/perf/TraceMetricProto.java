// Stand-in for Firebase Performance's TraceMetric protobuf message (renamed perf.TraceMetricProto) and its builder.
package perf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TraceMetricProto {
    /**
     * Fields stay public and mutable after build(); a built protobuf-lite message is immutable.
     */
    public String name;
    public long startTime;
    public long duration;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<TraceMetricProto> subtraces = new ArrayList<>();
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Object> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Map<String, String> mutableAttributes(TraceMetricProto message) {
        return message.attributes;
    }

    public static void addAllSessions(TraceMetricProto message, List<?> sessions) {
        message.sessions.addAll(sessions);
    }

    private TraceMetricProto copy() {
        TraceMetricProto c = new TraceMetricProto();
        c.name = name;
        c.startTime = startTime;
        c.duration = duration;
        c.counters.putAll(counters);
        c.subtraces.addAll(subtraces);
        c.attributes.putAll(attributes);
        c.sessions.addAll(sessions);
        return c;
    }

    public static class Builder {
        public TraceMetricProto instance = new TraceMetricProto();
        private boolean built;

        public void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        public Builder setName(String name) {
            copyOnWrite();
            // A null name is stored as given; protobuf-lite generated setters throw
            // NullPointerException on a null string.
            instance.name = name;
            return this;
        }

        public Builder setStartTime(long micros) {
            copyOnWrite();
            instance.startTime = micros;
            return this;
        }

        public Builder setDuration(long micros) {
            copyOnWrite();
            instance.duration = micros;
            return this;
        }

        public Builder putCounter(long value, String name) {
            copyOnWrite();
            instance.counters.put(name, value);
            return this;
        }

        public Builder addSubtrace(TraceMetricProto subtrace) {
            copyOnWrite();
            instance.subtraces.add(subtrace);
            return this;
        }

        public Object build() {
            built = true;
            return instance;
        }
    }
}
