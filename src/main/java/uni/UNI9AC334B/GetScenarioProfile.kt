/*
 * Fetches one scenario's profile by its code; a null response rejects with an error naming that
 * code.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise

// 场景的介绍、讲解人与章节（含文物）
fun getScenarioProfile(code: String): UTSPromise<ScenarioProfile> {
    return request("GET", config.BOWU_BASE_URL + "/scenarios/" + code + "/profile", null, GetScenarioProfileDeserialize1()).then(fun(res: ScenarioProfile?): ScenarioProfile {
        return res ?: throw UTSError("场景不存在: " + code)
    })
}
