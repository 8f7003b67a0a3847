/*
 * Holds one process-wide AtomicBoolean, initially false, reachable statically.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedFlags {
	public static final AtomicBoolean flag = new AtomicBoolean(false);
}
