// Stand-in for a renamed library interface (tags.NameTagSource): the tags of a profile, and a joined list of numbers.
package tags;

import java.util.ArrayList;

public interface NameTagSource {
    ArrayList<String> getTags();

    void appendInt(SigningInfoCompat key, int value);
}
