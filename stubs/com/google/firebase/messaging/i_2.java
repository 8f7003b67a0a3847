// Stand-in for Firebase Messaging's intent handler under an obfuscated name (i_2.a = handle an intent); keeps the intents handled.
package com.google.firebase.messaging;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final List<Intent> handled = new ArrayList<>();

    public synchronized void a(Intent intent) {
        handled.add(intent);
    }
}
