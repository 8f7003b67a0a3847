package com.velvidex.module.zimapi.bean;

import java.util.List;

/** Local contacts matched by a keyword, for one search type (2 friends, 3 follows, 4 fans). */
public class ZIMSearchResult {
    public int searchType;
    public List<ZIMUserProfile> profiles;

    public ZIMSearchResult(int searchType, List<ZIMUserProfile> profiles) {
        this.searchType = searchType;
        this.profiles = profiles;
    }
}
