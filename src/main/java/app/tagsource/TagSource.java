package app.tagsource;

import java.util.ArrayList;

/** Collects an item's primary and secondary tags. */
public interface TagSource {
    ArrayList<Object> collectPrimaryTags();

    ArrayList<Object> collectSecondaryTags();
}
