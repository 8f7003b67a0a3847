// Stand-in for Datatransport's dropped-events reader (renamed rows.RowVisitor, kind 9): counts per log source and reason from the cursor into the map, then the metrics.
package rows;

import android.database.Cursor;
import java.util.EnumMap;
import java.util.Map;
import metrics.ClientMetricsSnapshot;
import metrics.DropReason;

public final class RowVisitor {
    public final Object store;
    public final Map map;
    public final Object builder;
    public final int kind;

    public RowVisitor(Object store, Map map, Object builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int reason = cursor.getInt(1);
            long count = cursor.getLong(2);
            Map<DropReason, Long> counts = (Map<DropReason, Long>) map.get(logSource);
            if (counts == null) {
                counts = new EnumMap<>(DropReason.class);
                map.put(logSource, counts);
            }
            DropReason[] reasons = DropReason.values();
            counts.put(reason >= 0 && reason < reasons.length ? reasons[reason] : DropReason.REASON_UNKNOWN, count);
        }
        return new ClientMetricsSnapshot(map, builder);
    }
}
