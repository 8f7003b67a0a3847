package apm

/** An APM monitor in the HTTP monitor list; it carries the plugin that registered it. */
class ApmListener(val apmPlugin: Any?)
