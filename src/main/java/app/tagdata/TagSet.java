package app.tagdata;

import java.util.List;

/** Primary and secondary tags of an item: a tag, an alias and extra tags each. */
public class TagSet {
    public Object primaryTag;
    public Object primaryAlias;
    public List<Object> primaryExtras;
    public Object secondaryTag;
    public Object secondaryAlias;
    public List<Object> secondaryExtras;
}
