package com.telriren.android.log.core;

import android.text.TextUtils;

import org.json.JSONObject;

public class TLog {

  private String trackId;
  private String module;
  private String appVersion;
  private long timestamp;
  private String node;
  private JSONObject info;
  private long cost;
  private int state;
  private JSONObject ext;
  private String sdkVersion;
 
    /**
     * Turns hex pairs into bytes, then XORs each byte after the first with the previous output
     * byte and a byte derived from key. Empty input fails on bytes[0] and returns "", like any
     * other failure. With odd length, the last hex character is ignored.
     */
    private static String decodeString(String encodedHex, int key) {
        try {
            int length = encodedHex.length() / 2;
            char[] chars = encodedHex.toCharArray();
            byte[] bytes = new byte[length];
            
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) |
                                   "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            
            byte keyByte = (byte)(key ^ 0x3d);
            byte lastByte = (byte)(bytes[0] ^ 0x24);
            bytes[0] = lastByte;
            
            // Each output byte depends on the one before it, so decoding must run front to back.
            for (int i = 1; i < length; i++) {
                lastByte = (byte)(lastByte ^ bytes[i] ^ keyByte);
                bytes[i] = lastByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
    
  private static final String EXCEPTION = decodeString("4144425f4c5d445f58", 100);

  public TLog() {
  }

  /**
   * trackId, appVersion and timestamp stay unset so that fillMeta can supply them later.
   */
  public TLog(String module, String node, JSONObject info, long cost, int state, JSONObject ext,
    String sdkVersion) {
    this.module = module;
    this.node = node;
    this.info = info;
    this.cost = cost;
    this.state = state;
    this.ext = ext;
    this.sdkVersion = sdkVersion;
  }

  /**
   * 复制实例
   */
  public TLog copy() {
    // info and ext are passed by reference, so the copy shares those JSONObjects with the
    // original.
    return new TLog(trackId, sdkVersion, appVersion, timestamp, module, node,
      info, cost, state, ext);
  }


  /**
   * 填充公共字段
   */
  public void fillMeta(String trackId, String sdkVersion, String appVersion, long timestamp) {
    // Only empty fields are filled, so values already set, such as those carried over by copy, are
    // kept. A timestamp of 0 or less counts as unset.
    if (TextUtils.isEmpty(this.trackId)) {
      this.trackId = trackId;
    }
    if (TextUtils.isEmpty(this.sdkVersion)) {
      this.sdkVersion = sdkVersion;
    }
    if (TextUtils.isEmpty(this.appVersion)) {
      this.appVersion = appVersion;
    }
    if (this.timestamp <= 0) {
      this.timestamp = timestamp;
    }
  }

  /**
   * 基本字段是否有效
   */
  public boolean hasRequiredFields() {
    // module and node must both be non-empty; null counts as empty.
    return !TextUtils.isEmpty(module) && !TextUtils.isEmpty(node);
  }

  /**
   * 是否异常日志
   */
  public boolean isExceptionLog() {
    return decodeString("412b2d3023322b3037", 11).equals(module);
  }

  /**
   * 标准化空值
   */
  public void normalize() {
    // Negative cost is clamped to 0. For example, -5 becomes 0.
    cost = Math.max(0, cost);
    if (info == null) {
      info = new JSONObject();
    }
    if (ext == null) {
      ext = new JSONObject();
    }
  }

  public JSONObject toJson() {
    JSONObject detail = new JSONObject();
    // If a put throws, the fields already added stay and the partial object is returned.
    try {
   
      detail.put(decodeString("502636", 6), trackId);
      detail.put(decodeString("572b", 19), sdkVersion);
      detail.put(decodeString("4559", 115), appVersion);
      detail.put(decodeString("5072", 72), timestamp);
      detail.put(decodeString("496960", 86), module);
      detail.put(decodeString("4a62", 94), node);

      JSONObject info = this.info;
      // A null info or ext is written as an empty object without changing the field, unlike
      // normalize.
      detail.put(decodeString("4d747b", 78), info == null ? new JSONObject() : info);

      detail.put(decodeString("474d", 103), cost);
      detail.put(decodeString("575547", 111), state);

      JSONObject ext = this.ext;
      detail.put(decodeString("416372", 67), ext == null ? new JSONObject() : ext);

    } catch (Throwable e) {
      // ignored
    }
    return detail;
  }

  /**
   * used for copy
   */
  private TLog(String trackId, String sdkVersion, String appVersion, long timestamp, String module, String node,
    JSONObject info, long cost, int state, JSONObject ext) {
    this.trackId = trackId;
    this.sdkVersion = sdkVersion;
    this.appVersion = appVersion;
    this.timestamp = timestamp;
    this.module = module;
    this.node = node;
    this.info = info;
    this.cost = cost;
    this.state = state;
    this.ext = ext;
  }

}
