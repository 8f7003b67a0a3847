/*
 * Caches values read from InfoSource objects in ValueHolder fields tagged with numeric indexes;
 * each holder records the value read and whether the read succeeded. A source is skipped when its
 * code is in the excluded set of the SdkConfig held in config, but isExcluded never excludes codes
 * 0, 1, 152 and 200. getValueHolder stores one raw value, while buildValueMap splits one string
 * from a source into per-position holders, using the separator decoded by getSeparator.
 * toIntHolder and toLongHolder turn string holders into numeric ones and fall back to -1 when
 * parsing fails.
 */
package com.telriren.android;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

public class IndexedValueCache implements Serializable {
    /**
     * Each field holds the reading for the code named in its FieldIndex; the numbers have gaps, so
     * they are codes rather than array positions.
     */
    @FieldIndex(0)
    ValueHolder value0;
    @FieldIndex(1)
    ValueHolder value1;
    @FieldIndex(3)
    ValueHolder value3;
    @FieldIndex(4)
    ValueHolder value4;
    @FieldIndex(5)
    ValueHolder value5;
    @FieldIndex(6)
    ValueHolder value6;
    @FieldIndex(7)
    ValueHolder value7;
    @FieldIndex(8)
    ValueHolder value8;
    @FieldIndex(10)
    ValueHolder value10;
    @FieldIndex(11)
    ValueHolder value11;
    @FieldIndex(12)
    ValueHolder value12;
    @FieldIndex(13)
    ValueHolder value13;
    @FieldIndex(14)
    ValueHolder value14;
    @FieldIndex(20)
    ValueHolder value20;
    @FieldIndex(21)
    ValueHolder value21;
    @FieldIndex(22)
    ValueHolder value22;
    @FieldIndex(23)
    ValueHolder value23;
    @FieldIndex(24)
    ValueHolder value24;
    @FieldIndex(25)
    ValueHolder value25;
    @FieldIndex(27)
    ValueHolder value27;
    @FieldIndex(28)
    ValueHolder value28;
    @FieldIndex(30)
    ValueHolder value30;
    @FieldIndex(31)
    ValueHolder value31;
    @FieldIndex(32)
    ValueHolder value32;
    @FieldIndex(33)
    ValueHolder value33;
    @FieldIndex(34)
    ValueHolder value34;
    @FieldIndex(36)
    ValueHolder value36;
    @FieldIndex(37)
    ValueHolder value37;
    @FieldIndex(38)
    ValueHolder value38;
    @FieldIndex(39)
    ValueHolder value39;
    @FieldIndex(40)
    ValueHolder value40;
    @FieldIndex(41)
    ValueHolder value41;
    @FieldIndex(46)
    ValueHolder value46;
    @FieldIndex(47)
    ValueHolder value47;
    @FieldIndex(48)
    ValueHolder value48;
    @FieldIndex(49)
    ValueHolder value49;
    @FieldIndex(50)
    ValueHolder value50;
    @FieldIndex(51)
    ValueHolder value51;
    @FieldIndex(53)
    ValueHolder value53;
    @FieldIndex(57)
    ValueHolder value57;
    @FieldIndex(60)
    ValueHolder value60;
    @FieldIndex(61)
    ValueHolder value61;
    @FieldIndex(62)
    ValueHolder value62;
    @FieldIndex(63)
    ValueHolder value63;
    @FieldIndex(64)
    ValueHolder value64;
    @FieldIndex(65)
    ValueHolder value65;
    @FieldIndex(66)
    ValueHolder value66;
    @FieldIndex(68)
    ValueHolder value68;
    @FieldIndex(69)
    ValueHolder value69;
    @FieldIndex(71)
    ValueHolder value71;
    @FieldIndex(72)
    ValueHolder value72;
    @FieldIndex(73)
    ValueHolder value73;
    @FieldIndex(74)
    ValueHolder value74;
    @FieldIndex(75)
    ValueHolder value75;
    @FieldIndex(76)
    ValueHolder value76;
    @FieldIndex(77)
    ValueHolder value77;
    @FieldIndex(78)
    ValueHolder value78;
    @FieldIndex(82)
    ValueHolder value82;
    @FieldIndex(83)
    ValueHolder value83;
    @FieldIndex(84)
    ValueHolder value84;
    @FieldIndex(85)
    ValueHolder value85;
    @FieldIndex(86)
    ValueHolder value86;
    @FieldIndex(91)
    ValueHolder value91;
    @FieldIndex(93)
    ValueHolder value93;
    @FieldIndex(96)
    ValueHolder value96;
    @FieldIndex(97)
    ValueHolder value97;
    @FieldIndex(101)
    ValueHolder value101;
    @FieldIndex(102)
    ValueHolder value102;
    @FieldIndex(103)
    ValueHolder value103;
    @FieldIndex(104)
    ValueHolder value104;
    @FieldIndex(106)
    ValueHolder value106;
    @FieldIndex(107)
    ValueHolder value107;
    @FieldIndex(108)
    ValueHolder value108;
    @FieldIndex(110)
    ValueHolder value110;
    @FieldIndex(112)
    ValueHolder value112;
    @FieldIndex(113)
    ValueHolder value113;
    @FieldIndex(114)
    ValueHolder value114;
    @FieldIndex(118)
    ValueHolder value118;
    @FieldIndex(120)
    ValueHolder value120;
    @FieldIndex(121)
    ValueHolder value121;
    @FieldIndex(123)
    ValueHolder value123;
    @FieldIndex(126)
    ValueHolder value126;
    @FieldIndex(127)
    ValueHolder value127;
    @FieldIndex(128)
    ValueHolder value128;
    @FieldIndex(132)
    ValueHolder value132;
    @FieldIndex(134)
    ValueHolder value134;
    @FieldIndex(135)
    ValueHolder value135;
    @FieldIndex(138)
    ValueHolder value138;
    @FieldIndex(141)
    ValueHolder value141;
    @FieldIndex(145)
    ValueHolder value145;
    @FieldIndex(146)
    ValueHolder value146;
    @FieldIndex(149)
    ValueHolder value149;
    @FieldIndex(152)
    ValueHolder value152;
    @FieldIndex(200)
    ValueHolder value200;
    @FieldIndex(204)
    ValueHolder value204;
    @FieldIndex(205)
    ValueHolder value205;
    @FieldIndex(207)
    ValueHolder value207;
    @FieldIndex(212)
    ValueHolder value212;
    @FieldIndex(213)
    ValueHolder value213;
    @FieldIndex(214)
    ValueHolder value214;
    @FieldIndex(220)
    ValueHolder value220;
    @FieldIndex(221)
    ValueHolder value221;
    @FieldIndex(222)
    ValueHolder value222;
    @FieldIndex(225)
    ValueHolder value225;
    @FieldIndex(227)
    ValueHolder value227;
    @FieldIndex(228)
    ValueHolder value228;
    @FieldIndex(229)
    ValueHolder value229;
    @FieldIndex(233)
    ValueHolder value233;
    @FieldIndex(237)
    ValueHolder value237;
    @FieldIndex(239)
    ValueHolder value239;
    @FieldIndex(245)
    ValueHolder value245;
    @FieldIndex(246)
    ValueHolder value246;
    @FieldIndex(247)
    ValueHolder value247;
    @FieldIndex(248)
    ValueHolder value248;
    @FieldIndex(254)
    ValueHolder value254;
    @FieldIndex(255)
    ValueHolder value255;
    /**
     * Read by isExcluded; while it is null, no code counts as excluded.
     */
    public SdkConfig config;

    /**
     * Turns the hex text into four bytes and unmasks them before building a UTF-8 string; any
     * exception makes it return an empty string instead of throwing.
     */
    public static String getSeparator() {
        try {
            char[] array = "4a7c7c7c".toCharArray();
            byte[] bArr = new byte[4];
            for (int i = 0; i < bArr.length; i++) {
                // indexOf gives each hex digit its value 0 to 15, and the first digit of the pair
                // fills the high four bits, so a pair such as "1f" becomes 1*16+15 = 31.
                bArr[i] = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[(i * 2) + 1]));
            }
            // each byte is XOR-chained with the previous decoded byte
            byte b = 126;
            // The first byte has no predecessor, so it is unmasked with a fixed constant alone.
            byte prev = (byte) (bArr[0] ^ 0x16);
            bArr[0] = prev;
            for (int i2 = 1; i2 < bArr.length; i2++) {
                // Every later byte also uses b and the byte just decoded, so decoding must run in
                // order from index 1 upward.
                prev = (byte) (prev ^ bArr[i2] ^ b);
                bArr[i2] = prev;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * success stays false unless a read finished without throwing; the conversion helpers copy it
     * from their input.
     */
    public static class ValueHolder implements Serializable {
        public Object value = null;
        public boolean success = false;
    }

    /**
     * Keys are positions 0..n-1 in the code array, not the codes themselves. Excluded positions
     * map to null, which tells them apart from holders that start with success false and stay so
     * when a read fails.
     */
    public final HashMap buildValueMap(InfoSource infoSource) {
        int[] indexes = infoSource == null ? null : infoSource.getCodes();
        int length = indexes == null ? 0 : indexes.length;
        HashMap hashMap = new HashMap();
        for (int i = 0; i < length; i++) {
            if (indexes != null && i < indexes.length && isExcluded(indexes[i])) {
                hashMap.put(Integer.valueOf(i), null);
            } else {
                ValueHolder valueHolder = new ValueHolder();
                valueHolder.success = false;
                hashMap.put(Integer.valueOf(i), valueHolder);
            }
        }
        // nothing to read when every index is excluded
        if (indexes != null && indexes.length != 0) {
            int length2 = indexes.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    return hashMap;
                }
                if (!isExcluded(indexes[i2])) {
                    break;
                }
                i2++;
            }
        }
        int i3 = 0;
        try {
            String str = (String) infoSource.get();
            if (!TextUtils.isEmpty(str)) {
                // The negative limit keeps trailing empty parts, so the part count equals the
                // separator count plus one; codes {3,4,5} need exactly two separators, or the
                // holders come back unfilled.
                String[] split = str.split(getSeparator(), -2);
                if (split.length != length) {
                    return hashMap;
                }
                for (int i4 = 0; i4 < length; i4++) {
                    // Excluded positions keep their null entry, and their part of the string is
                    // ignored.
                    if (indexes == null || i4 >= indexes.length || !isExcluded(indexes[i4])) {
                        ValueHolder valueHolder2 = (ValueHolder) hashMap.get(Integer.valueOf(i4));
                        if (valueHolder2 != null) {
                            valueHolder2.value = split[i4];
                            valueHolder2.success = true;
                            hashMap.put(Integer.valueOf(i4), valueHolder2);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // A failure in get, the cast or the split sets success to false on every holder
            // present and logs the error once for each of them.
            while (true) {
                int i5 = i3;
                if (i5 >= length) {
                    break;
                }
                ValueHolder valueHolder3 = (ValueHolder) hashMap.get(Integer.valueOf(i5));
                if (valueHolder3 != null) {
                    valueHolder3.success = false;
                    ExceptionLogger.log(th).toString();
                    hashMap.put(Integer.valueOf(i5), valueHolder3);
                }
                i3 = i5 + 1;
            }
        }
        return hashMap;
    }

    /**
     * Any code other than 0, 1, 152 and 200 is excluded only when config and its excluded set
     * exist and contain it; with excluded {3, 200}, code 3 gives true but code 200 gives false.
     */
    public final boolean isExcluded(int i) {
        if (i != 0 && i != 1 && i != 152 && i != 200) {
            SdkConfig sdkConfig = this.config;
            if (sdkConfig == null) {
                return false;
            }
            HashSet excluded = sdkConfig.codes.excluded;
            if (excluded != null && excluded.contains(Integer.valueOf(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first code decides exclusion, and an excluded source yields null rather than a
     * holder. Otherwise the object from get is stored unconverted, and any Throwable, including a
     * call on a null source, leaves value null with success false.
     */
    public final ValueHolder getValueHolder(InfoSource infoSource) {
        int[] indexes = infoSource == null ? null : infoSource.getCodes();
        if (indexes != null && indexes.length > 0 && isExcluded(indexes[0])) {
            return null;
        }
        ValueHolder valueHolder = new ValueHolder();
        try {
            valueHolder.value = infoSource.get();
            valueHolder.success = true;
            return valueHolder;
        } catch (Throwable th) {
            valueHolder.success = false;
            ExceptionLogger.log(th).toString();
            return valueHolder;
        }
    }

    /**
     * The result starts as -1 with success false, and a null input keeps both. success is copied
     * before parsing, so "42" with success true gives 42 and true, while "x" or a null value gives
     * -1 and true.
     */
    public static ValueHolder toIntHolder(ValueHolder valueHolder) {
        ValueHolder valueHolder2 = new ValueHolder();
        valueHolder2.value = -1;
        if (valueHolder != null) {
            try {
                valueHolder2.success = valueHolder.success;
                valueHolder2.value = Integer.valueOf(Integer.parseInt((String) valueHolder.value));
            } catch (NumberFormatException e) {
            }
        }
        return valueHolder2;
    }

    /**
     * Unlike toIntHolder, a null input returns null, and any Throwable from the cast or the parse,
     * not only a bad number, gives -1L; success is copied either way.
     */
    public static ValueHolder toLongHolder(ValueHolder valueHolder) {
        if (valueHolder == null) {
            return null;
        }
        ValueHolder valueHolder2 = new ValueHolder();
        valueHolder2.success = valueHolder.success;
        try {
            valueHolder2.value = Long.valueOf(Long.parseLong((String) valueHolder.value));
            return valueHolder2;
        } catch (Throwable th) {
            valueHolder2.value = -1L;
            return valueHolder2;
        }
    }

    /**
     * value200 becomes null only when the ticker's first code is excluded; a failed read still
     * stores a holder whose success is false.
     */
    public final void setSource(ElapsedTicker elapsedTicker) {
        this.value200 = getValueHolder(elapsedTicker);
    }
}
