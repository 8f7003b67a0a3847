package evilstack;

import java.util.List;

/** A stack and how many consecutive dumps repeated it. */
public class RepeatedStack {
    public final int repeat;
    public final List frames;

    public RepeatedStack(int repeat, List frames) {
        this.repeat = repeat;
        this.frames = frames;
    }
}
