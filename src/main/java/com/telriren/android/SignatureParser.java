/*
 * Parses a nested tag-length encoded signature blob into an EngineParams and rejects any
 * structural deviation with an IllegalArgumentException. Each nesting level opens a VarintReader
 * over the enclosing element's slice and reads fields in a fixed order. It then checks that the
 * reader's pos landed exactly on that slice's end, so missing or extra bytes fail. One embedded
 * byte field must equal policyData. Range limits gate the integer fields, and the two inner lists
 * decide which entry supplies the final certificate fields. Error messages come from decode at
 * runtime.
 */
package com.telriren.android;

import java.nio.charset.StandardCharsets;

public abstract class SignatureParser {
    public static EngineParams parse(byte[] signature, byte[] policyData) {
        // Input is rejected before any parsing when it is null, empty, over 16384 bytes, or comes
        // with an empty policyData.
        if (signature == null || signature.length == 0 || signature.length > 16384 || policyData.length == 0) {
            throw malformed();
        }
        VarintReader outer = new VarintReader(signature, 0, signature.length);
        ByteSlice outerTsp = VarintReader.expect(outer, false, 4);
        // The single outer element must consume the whole array; a pos short of signature.length
        // means trailing bytes.
        if (outer.pos != signature.length) {
            throw malformed();
        }
        
        VarintReader sigReader = new VarintReader(outerTsp.bytes, outerTsp.start, outerTsp.end);
        ByteSlice keyRef = VarintReader.expect(sigReader, true, 16);
        
        VarintReader sigInfoReader = new VarintReader(keyRef.bytes, keyRef.start, keyRef.end);
        // The check runs after sigInfoReader is opened, but it still guarantees that keyRef was
        // the only element inside outerTsp.
        if (sigReader.pos != outerTsp.end) {
            throw malformed();
        }
        ByteSlice keysState = VarintReader.expect(sigInfoReader, false, 2);
        // localKeysState has no range check here, but a value of 3 or more later makes the
        // optional trailing byte string mandatory.
        int localKeysState = ByteSlice.readInt(keysState);
        
        ByteSlice digestAlg = VarintReader.expect(sigInfoReader, false, 10);
        int localDigestAlg = ByteSlice.readInt(digestAlg);
        // Only values up to 2 are accepted; mgaLayer below gets the same cap.
        if (localDigestAlg > 2) {
            throw malformed();
        }
        
        ByteSlice confidentialityTag = VarintReader.expect(sigInfoReader, false, 2);
        int mgaAppLayer = ByteSlice.readInt(confidentialityTag);
        
        ByteSlice mgaArea = VarintReader.expect(sigInfoReader, false, 10);
        int mgaLayer = ByteSlice.readInt(mgaArea);
        if (mgaLayer > 2) {
            throw malformed();
        }
        
        ByteSlice rootKeyTag = VarintReader.expect(sigInfoReader, false, 4);
        byte[] localPolicyData = ByteSlice.copyRange(rootKeyTag);
        // A mismatch throws with its own decoded message rather than malformed(), so callers can
        // tell a policy mismatch from a broken structure.
        if (!java.util.Arrays.equals(localPolicyData, policyData)) {
            throw new IllegalArgumentException(decode("766a686c61686a68635b53657b7f6d74766a", 91));
        }
        
        // This element is read only to advance past it; the lists that follow are positional, so
        // it cannot be dropped.
        VarintReader.expect(sigInfoReader, false, 4);
        
        // two tagged lists follow; exactly one of them must carry tag 704
        ByteSlice firstList = VarintReader.expect(sigInfoReader, true, 16);
        VarintReader certReader = new VarintReader(firstList.bytes, firstList.start, firstList.end);
        
        ByteSlice rawSig = VarintReader.expect(sigInfoReader, true, 16);
        VarintReader certReader2 = new VarintReader(rawSig.bytes, rawSig.start, rawSig.end);
        // The two lists must be the last content of keyRef; anything after them is malformed.
        if (sigInfoReader.pos != keyRef.end) {
            throw malformed();
        }
        
        ByteSlice certTvl = null;
        
        while (certReader.pos < certReader.limit) {
            ByteSlice tvl = certReader.readSlice();
            // Every entry in either list must satisfy the tag-2 and signed checks, otherwise the
            // whole parse fails.
            if (tvl.tag != 2 || !tvl.signed) {
                throw malformed();
            }
            if (tvl.tag == 704) {
                if (certTvl != null) {
                    throw malformed();
                }
                certTvl = tvl;
            }
        }
        
        ByteSlice certTvl2 = null;
        
        while (certReader2.pos < certReader2.limit) {
            ByteSlice tvl = certReader2.readSlice();
            if (tvl.tag != 2 || !tvl.signed) {
                throw malformed();
            }
            if (tvl.tag == 704) {
                if (certTvl2 != null) {
                    throw malformed();
                }
                certTvl2 = tvl;
            }
        }
        
        // This fails both when neither list yielded an entry and when both did, so exactly one
        // source is allowed.
        if ((certTvl == null && certTvl2 == null) || (certTvl != null && certTvl2 != null)) {
            throw new IllegalArgumentException(decode("74070400051911110d273b1626390f110b110c023326160b10203b0232200d0c0d0c", 49));
        }
        
        // The choice is recorded in the last EngineParams argument (certTvl2 != null), so callers
        // know which list supplied the fields.
        ByteSlice certTbtvl = (certTvl2 != null) ? certTvl2 : certTvl;
        
        VarintReader certInfoReader = new VarintReader(certTbtvl.bytes, certTbtvl.start, certTbtvl.end);
        ByteSlice serialNumberContainer = VarintReader.expect(certInfoReader, true, 16);
        
        VarintReader serialReader = new VarintReader(serialNumberContainer.bytes, serialNumberContainer.start, serialNumberContainer.end);
        if (certInfoReader.pos != certTbtvl.end) {
            throw malformed();
        }
        
        ByteSlice serialNumber = VarintReader.expect(serialReader, false, 4);
        byte[] pubKey = ByteSlice.copyRange(serialNumber);
        
        ByteSlice firstTimeInt = VarintReader.expect(serialReader, false, 1);
        // The field must be exactly one byte and must be 0 or 255; it becomes the boolean b != 0,
        // so 255 gives true.
        if (firstTimeInt.end - firstTimeInt.start != 1) {
            throw malformed();
        }
        int b = firstTimeInt.bytes[firstTimeInt.start] & 0xff;
        if (b != 0 && b != 255) {
            throw malformed();
        }
        
        ByteSlice secondTimeInt = VarintReader.expect(serialReader, false, 10);
        int enforcementArea = ByteSlice.readInt(secondTimeInt);
        // enforcementArea must be at most 3.
        if (enforcementArea > 3) {
            throw malformed();
        }
        
        // optional trailing octet string
        byte[] someBytes = null;
        // The trailing byte string is read only if serialReader still has bytes before the
        // container end; otherwise someBytes stays null.
        if (serialReader.pos < serialNumberContainer.end) {
            ByteSlice someBytesSlice = VarintReader.expect(serialReader, false, 4);
            someBytes = ByteSlice.copyRange(someBytesSlice);
        }
        
        if (serialReader.pos != serialNumberContainer.end) {
            throw malformed();
        }
        
        // Both byte arrays are capped at 128 bytes. For example, localKeysState 3 with no trailing
        // string is malformed, while localKeysState 2 without it passes.
        if (pubKey.length > 128 || (someBytes != null && someBytes.length > 128) || (localKeysState >= 3 && someBytes == null)) {
            throw malformed();
        }
        
        return new EngineParams(localKeysState, localDigestAlg, mgaAppLayer, mgaLayer, b != 0, enforcementArea, pubKey, someBytes, certTvl2 != null);
    }
    
    /**
     * Each call builds a fresh exception that the caller throws.
     */
    public static IllegalArgumentException malformed() {
        return new IllegalArgumentException(decode("786e6f686b7f7d6a63595c776273746577777f6463", 88));
    }
    
    // 解密方法
    public static String decode(String hex, int key) {
        try {
            String HEX = "0123456789abcdef";
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (HEX.indexOf(chars[i * 2]) << 4 | HEX.indexOf(chars[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x3a);
            data[0] = (byte) (data[0] ^ 0x15);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ k);
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
