/*
 * Asks the server to switch to a student and, on success, makes that student current.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

// 切换学员：得到该学员自己的 bearer（调用方以 setToken(bearer, true) 保存），并记下当前学员，下次登录优先使用
fun switchSubaccount(sid: String): UTSPromise<LoginRes> {
    return request("POST", config.BOWU_BASE_URL + "/subaccounts/" + sid + "/switch", null, LoginResToken1()).then(fun(res: LoginRes): LoginRes {
        // Runs only after the request succeeds.
        state.sid = sid
        setStorage("lash_sid_cache", sid)
        return res
    })
}
