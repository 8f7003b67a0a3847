/*
 * Pairs a display id and a name with an XmagicProperty effect value. It only stores them, with
 * public fields plus getters and setters, and does no checking, so nulls are kept as given.
 */
package com.sytetor.rtc.rtc_live_video_plugin.beauty;

import com.tencent.xmagic.XmagicProperty;

public class BeautyModel {
    public String showId;
    public String name;
    public XmagicProperty<XmagicProperty.XmagicPropertyValues> eff;

    public BeautyModel(String showId, String name, XmagicProperty<XmagicProperty.XmagicPropertyValues> eff) {
        this.showId = showId;
        this.name = name;
        this.eff = eff;
    }

    public XmagicProperty<XmagicProperty.XmagicPropertyValues> getEff() {
        return eff;
    }

    public String getName() {
        return name;
    }

    public String getShowId() {
        return showId;
    }

    public void setEff(XmagicProperty<XmagicProperty.XmagicPropertyValues> eff) {
        this.eff = eff;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}
