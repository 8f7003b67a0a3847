package app.toast

import android.widget.Toast

/** The toast TaskDispatcher (kind 20) shows; null shows nothing. */
class ToastHolder(val toast: Toast?)
