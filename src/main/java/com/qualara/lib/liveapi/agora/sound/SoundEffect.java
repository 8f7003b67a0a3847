/*
 * Data holder for one sound effect preset: a name, an icon, type labels, a selected flag and a
 * pitch value, plus two nested groups of int settings. One group holds ten band values and the
 * other holds reverb values. Every field is read and written only through its own getter and
 * setter, with no validation. Reference fields stay null and numbers stay zero until set.
 */
package com.qualara.lib.liveapi.agora.sound;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class SoundEffect {

    /**
     * Nested band settings; null until setBand is called, and getBand returns the object as
     * stored.
     */
    private BandBean band;

    private String icon;

    /**
     * Read through isChecked and written through setChecked, so the accessor names differ from the
     * field name; defaults to false.
     */
    private boolean isChecked;

    private String name;

    /**
     * Stored as a double with no range check; 0.0 until set.
     */
    private double pitch;

    private ReverbBean reverb;

    /**
     * Int code kept apart from the string type field; nothing in this class keeps the two
     * consistent.
     */
    private int soundType;

    private String type;

    public BandBean getBand() {
        return band;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public double getPitch() {
        return pitch;
    }

    public ReverbBean getReverb() {
        return reverb;
    }

    public int getSoundType() {
        return soundType;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBand(BandBean band) {
        this.band = band;
    }

    /**
     * Writes the isChecked field; the parameter name drops the "is" prefix.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    /**
     * Stores the reference itself, so later changes made to the passed ReverbBean show through
     * getReverb.
     */
    public void setReverb(ReverbBean reverb) {
        this.reverb = reverb;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Ten int band values named band31 up to band16k; each defaults to 0 and no range is enforced.
     */
    @DontProguardClass
    public static class BandBean {

        private int band125;

        private int band16k;

        private int band1k;

        private int band250;

        private int band2k;

        private int band31;

        private int band4k;

        private int band500;

        private int band62;

        private int band8k;

        public int getBand125() {
            return band125;
        }

        public int getBand16k() {
            return band16k;
        }

        public int getBand1k() {
            return band1k;
        }

        public int getBand250() {
            return band250;
        }

        public int getBand2k() {
            return band2k;
        }

        public int getBand31() {
            return band31;
        }

        public int getBand4k() {
            return band4k;
        }

        public int getBand500() {
            return band500;
        }

        public int getBand62() {
            return band62;
        }

        public int getBand8k() {
            return band8k;
        }

        public void setBand125(int band125) {
            this.band125 = band125;
        }

        public void setBand16k(int band16k) {
            this.band16k = band16k;
        }

        public void setBand1k(int band1k) {
            this.band1k = band1k;
        }

        public void setBand250(int band250) {
            this.band250 = band250;
        }

        public void setBand2k(int band2k) {
            this.band2k = band2k;
        }

        public void setBand31(int band31) {
            this.band31 = band31;
        }

        public void setBand4k(int band4k) {
            this.band4k = band4k;
        }

        public void setBand500(int band500) {
            this.band500 = band500;
        }

        public void setBand62(int band62) {
            this.band62 = band62;
        }

        public void setBand8k(int band8k) {
            this.band8k = band8k;
        }
    }

    /**
     * Five int reverb settings, each 0 until set; the class applies no validation or conversion to
     * them.
     */
    @DontProguardClass
    public static class ReverbBean {

        private int dryLevel;

        private int roomSize;

        private int strength;

        private int wetDelay;

        private int wetLevel;

        public int getDryLevel() {
            return dryLevel;
        }

        public int getRoomSize() {
            return roomSize;
        }

        public int getStrength() {
            return strength;
        }

        public int getWetDelay() {
            return wetDelay;
        }

        public int getWetLevel() {
            return wetLevel;
        }

        public void setDryLevel(int dryLevel) {
            this.dryLevel = dryLevel;
        }

        public void setRoomSize(int roomSize) {
            this.roomSize = roomSize;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public void setWetDelay(int wetDelay) {
            this.wetDelay = wetDelay;
        }

        public void setWetLevel(int wetLevel) {
            this.wetLevel = wetLevel;
        }
    }
}
