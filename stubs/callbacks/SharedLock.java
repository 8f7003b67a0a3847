// Stand-in for an obfuscated library lock object (callbacks.SharedLock).
package callbacks;

public class SharedLock {
}
