package g;

import java.util.List;

/**
 * The uids heard in one remote audio report.
 */
public class UidListEvent {
    public final List<Long> uidList;

    public UidListEvent(List<Long> uidList) {
        this.uidList = uidList;
    }
}
