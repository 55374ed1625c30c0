/*
 * Loads the student subaccounts and stores them in shared state. refreshSubaccountList builds on
 * getSubaccountList.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise

// 获取学员（子账号）列表
fun getSubaccountList(): UTSPromise<GetSubaccountListResponse> {
    return request("GET", config.BOWU_BASE_URL + "/subaccounts", null, GetSubaccountListDeserialize1()).then(fun(res: GetSubaccountListResponse?): GetSubaccountListResponse {
        // A null payload rejects the promise, so refreshSubaccountList leaves state untouched.
        return res ?: throw UTSError("获取学员列表失败")
    })
}

// 重新加载学员列表到 state.subaccountList
fun refreshSubaccountList(): UTSPromise<Unit> {
    return getSubaccountList().then(fun(res: GetSubaccountListResponse) {
        state.subaccountList = res.subaccounts
    })
}
