package app.httpmonitor

/** A registered HTTP monitor; style picks how HttpMonitorText describes a function. */
class HttpMonitorListener(val style: Int)
