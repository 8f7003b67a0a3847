// Stand-in for the report SDK's stored stat record (renamed insightdata.StatRecord).
package insightdata;

public class StatRecord {
    public final long id;

    public StatRecord(long id) {
        this.id = id;
    }
}
