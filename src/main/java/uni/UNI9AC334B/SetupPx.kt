package uni.UNI9AC334B

/**
 * Wraps gen__px_fn so callers pass only the size value.
 */
val setupPx: (Number) -> String = { uPx -> gen__px_fn(uPx) };
