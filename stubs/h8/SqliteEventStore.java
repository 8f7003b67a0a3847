// Stand-in for an obfuscated library class (h8.SqliteEventStore), named as a field or parameter type only.
package h8;

public class SqliteEventStore {
}
