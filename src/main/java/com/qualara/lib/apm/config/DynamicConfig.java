/*
 * Answers Matrix's dynamic config lookups by returning the caller's default for every key and
 * type. The one exception is the int lookup for the evil-method threshold key, which returns
 * evilMethodThreshold (400 unless reassigned). The report and trace switches are fixed to true.
 */
package com.qualara.lib.apm.config;

import com.tencent.mrs.plugin.IDynamicConfig;

public class DynamicConfig implements IDynamicConfig {
    public int evilMethodThreshold = 400;

    public DynamicConfig() {

    }

    @Override
    public boolean get(String key, boolean defStr) {
        return defStr;
    }

    @Override
    public int get(String key, int defStr) {
        if (ExptEnum.clicfg_matrix_trace_evil_method_threshold.name().equals(key)) {
            return evilMethodThreshold;
        }
        return defStr;
    }

    @Override
    public long get(String key, long defStr) {
        return defStr;
    }

    @Override
    public float get(String key, float defStr) {
        return defStr;
    }

    @Override
    public String get(String key, String defStr) {
        return defStr;
    }

    public boolean isReportEnabled() {
        return true;
    }

    public boolean isTraceEnabled() {
        return true;
    }
}
