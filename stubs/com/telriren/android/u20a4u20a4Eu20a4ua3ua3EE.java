// Stand-in for the risk SDK's obfuscated class com.telriren.android.u20a4u20a4Eu20a4ua3ua3EE (not yet matched to a class in the tree): counts the runs TaskDispatcher (kind 17) asks of it.
package com.telriren.android;

public class u20a4u20a4Eu20a4ua3ua3EE {
    public int runs;

    public void EE₤E₤₤₤E£₤£E₤££E£₤E() {
        runs++;
    }
}
