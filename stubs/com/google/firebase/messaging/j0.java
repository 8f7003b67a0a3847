// Stand-in for the shrunk Firebase Messaging class j0: a the intent being handled, b the task finished when it is done.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j0 {
    public Intent a;
    public final TaskCompletionSource b = new TaskCompletionSource();
}
