package com.qualara.lib.apm.trace;

/**
 * H5页面追踪
 */
public class H5Tracer extends BaseTracer{
}
