// Stand-in for Google Datatransport's Priority (renamed events.BillingCategory).
package events;

public enum BillingCategory {
    DEFAULT, VERY_LOW, HIGHEST
}
