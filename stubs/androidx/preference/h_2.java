// Stand-in for AndroidX Preference's SummaryProvider (obfuscated androidx.preference.h_2): the summary shown for a preference.
package androidx.preference;

public interface h_2 {
    CharSequence d(Preference preference);
}
