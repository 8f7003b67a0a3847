package com.telriren.android;

import android.content.Context;

/**
 * Reports the SettingsIdHelper.getId value under id 71. Any error gives null.
 */
public final class IdSupplier extends InfoProvider {
  public final int[] ids = new int[]{71};

  public IdSupplier(Context context) {
    super(context);
  }

  @Override
  public final Object get() {
    Context context = this.context;
    try {
      return SettingsIdHelper.getId(context);
    } catch (Throwable e) {
    }
    return null;
  }

  @Override
  public final int[] getIds() {
    return ids;
  }
}
