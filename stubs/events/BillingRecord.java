// Stand-in for Google Datatransport's Event (renamed events.BillingRecord): code, payload, priority and product data.
package events;

public final class BillingRecord {
    public final Integer code;
    public final Object payload;
    public final BillingCategory priority;
    public final Object productData;

    public BillingRecord(Integer code, Object payload, BillingCategory priority, Object productData) {
        if (payload == null || priority == null) {
            throw new NullPointerException(payload == null ? "Null payload" : "Null priority");
        }
        this.code = code;
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
