/*
 * Wraps two synchronous removals in a promise, the C_ entry of the course key first and then the
 * L_ entry of the given trip token.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// 删除课程的行程进度：C_<sid>_<课程id> 下保存的行程，以及该行程的断点（L_<行程>）
fun clearTripCache(key: String, contentToken: String): UTSPromise<Unit> {
    return wrapUTSPromise(suspend {
        removeStorageSync("C_" + key)
        removeStorageSync("L_" + contentToken)
    })
}
