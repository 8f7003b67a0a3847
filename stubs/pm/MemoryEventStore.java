// Stand-in for an obfuscated library class (pm.MemoryEventStore), named as a field or parameter type only.
package pm;

public class MemoryEventStore {
}
