/*
 * Talks to the sign-in service. It sends an SMS code and then signs in with it, and both responses
 * are checked the same way.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals

// 登录服务：向手机号发送登录验证码。服务以 statusCode 表示结果，非 200 时以其 message 拒绝
fun sendSmsCode(phone: String): UTSPromise<AuthingBaseResponse> {
    return request("POST", config.AUTHING_API_BASE_URL + "/api/v3/send-sms", _uO("phoneNumber" to phone, "appId" to config.AUTHING_APPID), AuthingBaseResponseToken(), "").then(fun(res: AuthingBaseResponse): AuthingBaseResponse {
        // numberEquals compares numeric values, so 200 matches however the number is typed.
        if (!numberEquals(res.statusCode, 200)) {
            throw UTSError(res.message)
        }
        return res
    })
}

// 登录服务：手机号 + 验证码登录，得到 id_token
fun signinBySmsCode(phone: String, code: String): UTSPromise<SigninRes> {
    // The code goes out as passCode, together with phoneNumber and appId.
    return request("POST", config.AUTHING_API_BASE_URL + "/api/v3/signin", _uO("phoneNumber" to phone, "passCode" to code, "appId" to config.AUTHING_APPID), AuthingBaseResponseToken(), "").then(fun(res: AuthingBaseResponse): SigninRes {
        if (!numberEquals(res.statusCode, 200)) {
            throw UTSError(res.message)
        }
        // data is serialized again and parsed as SigninRes. A null parse rejects with a sign-in
        // failure.
        return JSON.cacheParseGson.fromJson<SigninRes>(JSON.stringify(res.data), SigninResToken().type) ?: throw UTSError("登录失败")
    })
}
