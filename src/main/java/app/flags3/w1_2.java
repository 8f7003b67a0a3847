package app.flags3;

/** A merged task chosen by kind; kind 19 is the WebVTT subtitle parser. */
public final class w1_2 implements q6.l_2 {
    public final int kind;

    public w1_2(int kind) {
        this.kind = kind;
    }
}
