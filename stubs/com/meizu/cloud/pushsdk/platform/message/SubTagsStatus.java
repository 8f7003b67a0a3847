// Stand-in for Meizu push's SubTagsStatus: the push id and the subscribed tags.
package com.meizu.cloud.pushsdk.platform.message;

import java.util.List;

/**
 * Keeps whatever push id and tag list it is given, so a list set to null stays null; each Tag
 * fixes its id and name at construction.
 */
public class SubTagsStatus extends BasicPushStatus {
    private String pushId;
    private List<Tag> tagList;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public static class Tag {
        private final int tagId;
        private final String tagName;

        public Tag(int tagId, String tagName) {
            this.tagId = tagId;
            this.tagName = tagName;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
