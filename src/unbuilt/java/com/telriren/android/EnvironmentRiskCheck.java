package com.telriren.android;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public final class EnvironmentRiskCheck extends AbstractDataProvider {

    public final int[] ids = {96};

    public EnvironmentRiskCheck(Context context) {
        super(context);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }

    /**
     * Checks run in fixed priority, and the first hit decides the result: 1, 3, 4, 5, 7, then 23.
     * Nothing matched gives -1. Reordering changes which code wins when several apply.
     */
    @Override
    public final Object get() {
        int result;
        Context ctx = context;
        if (SdkBridge.hasFeature(ctx, StringTable.decode("080a475d1611001a0047401a1611001a00",6))) {
            result = 1;
        } else if (SdkBridge.hasFeature(ctx, StringTable.decode("085e50110843595f545948080b4043434455",83))
                || SdkBridge.hasFeature(ctx, StringTable.decode("08313f7e672c36303b362767642f2c2c2b3a676021342f2233212630332e2b",60))) {
            result = 3;
        } else if (SdkBridge.hasFeature(ctx, StringTable.decode("08545a1b17555d535b5b5b171b41401a1b514c061d544a4c4b4e",89))) {
            result = 4;
        } else {
            int matched = 0;
            for (String name : StringTable.names) {
                if (SdkBridge.hasFeature(ctx, name)) matched++;
            }
            // At least three of the names must match; fewer fall through to the process-name
            // check.
            if (matched >= 3) {
                result = 5;
            } else {
                // Without a context the name stays empty and never matches.
                String processName = "";
                if (ctx != null) {
                    ActivityManager am = (ActivityManager) ctx.getSystemService(StringTable.decode("0a53464c4e4e4c5c",80));
                    processName = SdkBridge.getRunningProcessName(ctx, am);
                }
                if (!TextUtils.isEmpty(processName)
                        && processName.contains(StringTable.decode("08535d1c03485e5d5058565d48031d524b4452545248",94))) {
                    result = 7;
                } else {
                    result = (SdkBridge.hasFeature(ctx, StringTable.decode("08080647490b071e154e4609101f090f091345",5))
                            || SdkBridge.hasFeature(ctx, StringTable.decode("08333d7c7d37756833242238242228",62))
                            || SdkBridge.hasFeature(ctx, StringTable.decode("08353b7a7b31736e3522242f2e3d26333f",56)))
                            ? 23 : -1;
                }
            }
        }
        return result;
    }
}
