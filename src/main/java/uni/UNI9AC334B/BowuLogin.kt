/*
 * Posts the id_token to the login endpoint and turns a null result into a rejected promise, so a
 * resolved promise always carries a LoginRes.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO

// 用登录服务的 id_token 换取应用的 token（主账号的 bearer）
fun bowuLogin(idToken: String): UTSPromise<LoginRes> {
    return request("POST", config.BOWU_BASE_URL + "/auth/login", _uO("id_token" to idToken), BowuLoginDeserialize1(), "").then(fun(res: LoginRes?): LoginRes {
        return res ?: throw UTSError("登录失败")
    })
}
