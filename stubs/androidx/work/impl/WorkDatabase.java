// Stand-in for WorkManager's WorkDatabase (an AAR; shrunk member names): c begins, h marks successful, f ends a transaction; j() is the preference DAO.
package androidx.work.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkDatabase {
    private final PreferenceDao dao = new PreferenceDao();
    public int openTransactions;
    public int successfulTransactions;

    public void c() {
        openTransactions++;
    }

    public void h() {
        successfulTransactions++;
    }

    public void f() {
        openTransactions--;
    }

    public PreferenceDao j() {
        return dao;
    }

    /** Long preferences: o reads one, r writes one. */
    public static final class PreferenceDao {
        private final Map<String, Long> values = new ConcurrentHashMap<>();

        public Long o(String key) {
            return values.get(key);
        }

        public void r(workdata.KeyValueEntry entry) {
            values.put(entry.key, entry.value);
        }
    }
}
