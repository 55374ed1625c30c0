/*
 * Fetches the account's trips from /tutor/trips. sids are sent joined with commas, so ["a","b"]
 * becomes "a,b".
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO

// 当前账号的行程，可按状态和/或本地保存的行程标识（sids，逗号分隔）筛选
fun getTripList(status: String?, sids: UTSArray<String>? = null): UTSPromise<UTSArray<TripItem>> {
    return request("GET", config.BOWU_BASE_URL + "/tutor/trips", _uO("status" to status, "sids" to sids?.join(",")), GetTripListDeserialize1()).then(fun(res: UTSArray<TripItem>?): UTSArray<TripItem> {
        // A null payload becomes an empty list.
        return res ?: UTSArray<TripItem>()
    })
}
