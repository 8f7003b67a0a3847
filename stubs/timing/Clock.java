// Stand-in for Play Services datatransport's Clock (renamed timing.Clock): a time source in milliseconds.
package timing;

public interface Clock {
    long getTime();
}
