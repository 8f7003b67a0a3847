package app.prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A queue of strings saved joined by separator under key (TaskDispatcher kind 13 writes it). */
class PersistedQueue(val preferences: SharedPreferences, val key: String, val separator: String) {
    val items = ArrayDeque<String>()
}
