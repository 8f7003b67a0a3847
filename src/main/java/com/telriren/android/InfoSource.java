package com.telriren.android;

/**
 信息数据采集器。
*/
public interface InfoSource {

    /**
     返回读取到的值。
    */
    public Object get();

    /**
     当前采集器定义的 Code 列表。
     */
    public int[] getCodes();
}
