package com.qualara.lib.apm.trace.timetrace;

import com.qualara.lib.apm.trace.BaseTracer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 耗时追踪
 */
public class TimeTracer extends BaseTracer {
    //最终上报集合
    public Map<String, TimeReportBean> timeReportBeans = new ConcurrentHashMap<>();
    //缓存数据
    public Map<String, Object> timeCache = new ConcurrentHashMap<>();

}
