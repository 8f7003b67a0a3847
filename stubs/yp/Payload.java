// Stand-in for the wheel picker view type (obfuscated yp) passed to its listener; no members called.
package yp;

public interface Payload {
}
