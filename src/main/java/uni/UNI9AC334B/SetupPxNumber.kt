package uni.UNI9AC334B

/**
 * Wraps gen__pxNumber_fn so callers pass only the size value.
 */
val setupPxNumber: (Number) -> Number = { uPx -> gen__pxNumber_fn(uPx) };
