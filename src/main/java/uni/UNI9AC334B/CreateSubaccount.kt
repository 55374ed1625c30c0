/*
 * Sub-account calls against one base URL: create posts the given fields and expects a LoginRes,
 * update puts them under the given sid, and delete sends no body and targets state.sid.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

// 新增学员，得到新学员的 bearer
fun createSubaccount(params: UTSJSONObject): UTSPromise<LoginRes?> {
    return request("POST", config.BOWU_BASE_URL + "/subaccounts", params, CreateSubaccountDeserialize1())
}

// 修改学员
fun updateSubaccount(sid: String, params: UTSJSONObject): UTSPromise<Any?> {
    return request("PUT", config.BOWU_BASE_URL + "/subaccounts/" + sid, params, RequestAnyToken1())
}

// 删除当前学员（设置页的“删除账户”）
fun deleteSubaccount(): UTSPromise<Any?> {
    return request("DELETE", config.BOWU_BASE_URL + "/subaccounts/" + state.sid, null, RequestAnyToken2())
}
