/*
 * Reports the default locale's country code under the single id 229; the value is an empty string
 * when the locale has no country.
 */
package com.telriren.android;

import java.util.Locale;

public final class LocaleCountryProvider implements InfoSource
{
    public final int[] ids = new int[] { 229 };

    @Override
    public int[] getIds()
    {
        return ids;
    }

    @Override
    public Object get()
    {
        return Locale.getDefault().getCountry();
    }
}
