// Stand-in for Play Billing's event logger transport (renamed billinglog.EventSink, chosen by kind): send schedules an event on its transport; a disabled sink drops events.
package billinglog;

import com.google.android.gms.internal.play_billing.x3_2;
import dispatch.DispatchClient;
import events.BillingCategory;
import events.BillingRecord;

public class EventSink {
    public final int kind;
    public boolean disabled;
    public Object transport;

    public EventSink(int kind, boolean disabled) {
        this.kind = kind;
        this.disabled = disabled;
    }

    public void send(x3_2 event) {
        if (disabled || !(transport instanceof DispatchClient)) {
            return;
        }
        ((DispatchClient) transport).schedule(new BillingRecord(null, event, BillingCategory.DEFAULT, null), e -> { });
    }
}
