package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

/**
 * Forwards the millisecond count and returns gen_delay_fn's promise to await.
 */
val setupDelay: (Number) -> UTSPromise<Unit> = { uMs -> gen_delay_fn(uMs) };
