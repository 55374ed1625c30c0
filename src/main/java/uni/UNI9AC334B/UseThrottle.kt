/*
 * Runs a callback at most once per interval, timing from the last run via Date.now(); since last
 * starts at 0, the first call always runs.
 */
package uni.UNI9AC334B

import io.dcloud.uts.Date
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

// 节流：interval 毫秒内只执行第一次调用；reset 后下一次调用立即执行
open class Throttle(private val interval: Number) {
    private var last: Number = 0
    open fun throttle(fn: () -> Unit) {
        val now = Date.now()
        if (now - last >= interval) {
            last = now
            fn()
        }
    }
    open fun reset() {
        last = 0
    }
}

fun useThrottle(interval: Number): Throttle {
    return Throttle(interval)
}
