/*
 * Holds one shared default DialogListener, built with 15 and false.
 */
package apm.config;

import dialog.DialogListener;

public abstract class DefaultConfig {
    public final static DialogListener defaultPolicy = new DialogListener(15, false);
}
