package evilstack;

import java.util.ArrayList;
import java.util.List;

/** The result of parsing one frame drop's stacks: the most repeated stack and where it is written. */
public class EvilStack {
    public int machineLevel;
    public ArrayList allStacks;
    public FrameDropInfo info;
    public long stackKey;
    public int maxRepeat;
    public List maxRepeatStack;
    public String filePath;
}
