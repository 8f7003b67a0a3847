/*
 * Checks three orderings of SortComparator, whose constructor argument selects what it compares:
 * ints with 7, byte arrays with 19, AnrFileRecord timestamps with 21 and TrackOption values with
 * 13. It runs on plain JUnit, with no Android runtime. Records are built by small helpers that set
 * only the fields each ordering reads.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.pay.TrackOption;
import app.sort.SortComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import re.AnrFileRecord;

public class SortComparatorTest {
    /**
     * A null ts leaves the record unstamped, a case the ordering sorts first.
     */
    private static AnrFileRecord anr(Long ts) {
        AnrFileRecord r = new AnrFileRecord();
        r.timestamp = ts;
        return r;
    }

    /**
     * fits sets both withinLimits and supported; config is given any non-null object.
     */
    private static TrackOption track(boolean fits, int primary, int secondary) {
        TrackOption t = new TrackOption();
        t.withinLimits = fits;
        t.supported = fits;
        t.config = new Object();
        t.primaryValue = primary;
        t.secondaryValue = secondary;
        return t;
    }

    @Test
    public void minusOneSortsFirstAndBytesByLengthThenContent() {
        List<Object> ints = new ArrayList<>(Arrays.asList(5, -1, 2));
        // Sorting 5, -1, 2 gives -1, 2, 5.
        ints.sort(new SortComparator(7));
        assertEquals(Arrays.asList(-1, 2, 5), ints);

        SortComparator bytes = new SortComparator(19);
        // Length decides first, so the one-byte {9} comes before the two-byte {1, 1}.
        assertTrue(bytes.compare(new byte[] {9}, new byte[] {1, 1}) < 0);
        // At equal length, bytes are compared in order: {1, 2} before {1, 3}.
        assertTrue(bytes.compare(new byte[] {1, 2}, new byte[] {1, 3}) < 0);
    }

    @Test
    public void anrRecordsNewestFirstAndUnstampedFirst() {
        SortComparator newest = new SortComparator(21);
        // The newer timestamp 200 sorts before 100, and a null timestamp sorts before any set one.
        assertEquals(-1, newest.compare(anr(200L), anr(100L)));
        assertEquals(-1, newest.compare(anr(null), anr(100L)));
        assertEquals(1, newest.compare(anr(100L), anr(null)));
    }

    @Test
    public void trackValuesOrderFlipsForTracksOutsideLimits() {
        SortComparator values = new SortComparator(13);
        // Primary values ascend inside the limits; on a primary tie, secondary 3 comes before 5.
        assertTrue(values.compare(track(true, 1, 0), track(true, 2, 0)) < 0);
        assertTrue(values.compare(track(true, 1, 5), track(true, 1, 3)) > 0);
        // Outside the limits, the primary order turns around, so 2 comes before 1.
        assertTrue(values.compare(track(false, 1, 0), track(false, 2, 0)) > 0);
    }
}
