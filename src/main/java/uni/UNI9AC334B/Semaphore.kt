/*
 * Limits how many callers run at once. acquire takes a permit at once if one is left; otherwise it
 * queues a resolver and awaits it. release hands its permit to the oldest queued caller.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.inc
import io.dcloud.uts.wrapUTSPromise

open class Semaphore(permits: Number) {
    private var permits: Number
    private var waiters = UTSArray<() -> Unit>()
    init{
        this.permits = permits
    }
    open fun acquire(): UTSPromise<Unit> {
        return wrapUTSPromise {
            if (permits > 0) {
                permits--
                return@wrapUTSPromise
            }
            return@wrapUTSPromise await(UTSPromise<Unit>(fun(resolve, reject){
                waiters.push(fun(){
                    resolve(Unit)
                })
            }))
        }
    }
    /**
     * With Semaphore(1), the first acquire leaves 0 permits and a second acquire waits, giving
     * waitingCount 1. release then raises permits to 1, hands that permit to the waiter and ends
     * at 0.
     */
    open fun release() {
        permits++
        val next = waiters.shift()
        if (next != null) {
            // the released permit goes straight to the next waiter
            permits--
            next()
        }
    }
    open fun availablePermits(): Number {
        return this.permits
    }
    open fun waitingCount(): Number {
        return this.waiters.length
    }
}
