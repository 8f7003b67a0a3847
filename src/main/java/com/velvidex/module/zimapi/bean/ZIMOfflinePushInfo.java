package com.velvidex.module.zimapi.bean;

/** Title, text and extra data of the offline push that goes with a message. */
public class ZIMOfflinePushInfo {
    private String title;
    private String description;
    private byte[] ext;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public byte[] getExt() { return ext; }
}
