/*
 * Supplies, for the single id 138, the string form of a report built from a held ReportHolder.
 */
package com.telriren.android;

public final class SessionTokenProvider implements InfoSource {
    public final int[] codes = {138};
    public final ReportHolder holder;

    public SessionTokenProvider(ReportHolder holder) {
        this.holder = holder;
    }

    @Override
    public final int[] ids() {
        return this.codes;
    }

    @Override
    public final Object get() {
        ReportHolder current = this.holder;
        // Returns null when the holder, its report or the built object is null; otherwise returns
        // the built object's toString.
        if (current != null) {
            ReportBuilder report = current.report;
            if (report != null) {
                Object built = report.build();
                if (built != null) {
                    return current.report.build().toString();
                }
            }
        }

        return null;
    }
}
