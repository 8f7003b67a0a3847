// Stand-in for Play Services' com.google.android.gms.tasks.Task (only named as a parameter type).
package com.google.android.gms.tasks;

public abstract class Task<T> {
}
