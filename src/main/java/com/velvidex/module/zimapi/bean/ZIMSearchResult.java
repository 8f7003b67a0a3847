package com.velvidex.module.zimapi.bean;

/** A local contact matched by a keyword search. */
public class ZIMSearchResult {
    public ZIMUserProfile profile;
    public String matchedWord;

    public ZIMSearchResult(ZIMUserProfile profile, String matchedWord) {
        this.profile = profile;
        this.matchedWord = matchedWord;
    }
}
