package com.qualara.social.api.share;

import android.graphics.Bitmap;

import com.qualara.social.api.share.media.DYImage;
import com.qualara.social.api.share.media.DYWeb;

/**
 * What one share carries. contentType: 1 text, 2 image, 3 web page; platformSubType: the WeChat
 * scene (1 timeline, 2 chat).
 */
public class ShareContent {
    public int contentType;
    public int platformSubType;
    public String title;
    public String text;
    public DYImage image;
    public DYWeb web;
    public Bitmap thumbImage;

}
