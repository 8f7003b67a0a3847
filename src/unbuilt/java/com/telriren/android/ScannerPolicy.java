package com.telriren.android;

import com.telriren.android.sdk.api.DeviceInfoProvider;

public class ScannerPolicy extends ReflectiveLoader
{
  public ScannerPolicy()
    throws ChainedClassNotFoundException
  {
    super(decode("63222c6d74282928293e2f28243434282f6e6121243833282364703f2c2624282c272b3429297367702e6666702e38662e6638386670386666002132", 0x78), DeviceInfoProvider.class);
  }

  /**
   * Unlike the other decoders, this keeps the first byte as is and chains only the later bytes
   * with key^0x56.
   */
  public static String decode(String str, int key) {
    try {
      int len = str.length() / 2;
      char[] arr = str.toCharArray();
      byte[] dec = new byte[len];
      for (int i = 0; i < len; i++) {
        int pos = i * 2;
        dec[i] = (byte)(("0123456789abcdef".indexOf(arr[pos]) << 4) | 
          "0123456789abcdef".indexOf(arr[(pos + 1)]));
      }
      byte k2 = (byte)(key ^ 0x56);
      byte tmp = dec[0];
      dec[0] = tmp;
      for (int i = 1; i < len; i++) {
        tmp = (byte)(tmp ^ dec[i] ^ k2);
        dec[i] = tmp;
      }
      return new String(dec, "UTF-8");
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * Returns false whenever target is null. The first two names return LISTED_ALLOWED, the third
   * returns SPECIAL_ALLOWED, and any other name is allowed. A null className throws.
   */
  public final boolean isAllowed(String className)
  {
    if (this.target == null)
      return false;
    if ((className.equals(decode("6e5f", 87))) || (className.equals(decode("6e3f", 52))))
      return PolicyConfig.LISTED_ALLOWED;
    return !className.equals(decode("6e11", 24)) ? true : PolicyConfig.SPECIAL_ALLOWED;
  }
}
