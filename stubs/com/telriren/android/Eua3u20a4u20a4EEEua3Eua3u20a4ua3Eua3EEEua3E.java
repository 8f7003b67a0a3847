// Stand-in for the risk SDK's obfuscated class com.telriren.android.Eua3u20a4u20a4EEEua3Eua3u20a4ua3Eua3EEEua3E (not yet matched to a class in the tree): counts the runs TaskDispatcher (kind 16) asks of it.
package com.telriren.android;

public class Eua3u20a4u20a4EEEua3Eua3u20a4ua3Eua3EEEua3E {
    public int runs;

    public void EE₤E₤₤₤E£₤£E₤££E£₤E() {
        runs++;
    }
}
