package uni.UNI9AC334B

/**
 * Forwards the requested rate and returns gen_closestSpeed_fn's result unchanged.
 */
val setupClosestSpeed: (Number) -> Number = { uRequestedRate -> gen_closestSpeed_fn(uRequestedRate) };
