package com.velvidex.module.zimapi.bean;

/** A user by id, with the name and face the IM SDK knows. */
public class ZIMUserInfo {
    private long id;
    private String name;
    private String faceIcon;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFaceIcon() { return faceIcon; }
    public void setFaceIcon(String faceIcon) { this.faceIcon = faceIcon; }
}
