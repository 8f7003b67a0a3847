package app.context

/** The saved state of a fold over a context's elements. */
class RouteMarker
