package app.flags2;

/** One traced step of a game load. */
public class CallTrace {
}
