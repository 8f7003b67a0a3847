// Stand-in for an obfuscated library class (pm.MemoryEventStore), named as a field or parameter type only.
package pm;

public class MemoryEventStore {
    public MemoryEventStore() {
    }

    /** Made with a kind (the Facebook SDK's CallbackManagerImpl uses kind 24 as its lock). */
    public MemoryEventStore(int kind) {
    }
}
