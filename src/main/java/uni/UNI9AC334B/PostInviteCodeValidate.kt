/*
 * Posts an invite code and a course id to /invite-codes/validate and returns the whole response
 * envelope, not just its data.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO

// 校验邀请码对课程的有效期与优惠
fun postInviteCodeValidate(code: String, courseId: Number): UTSPromise<IApiResponse<CodeValidateRes>> {
    return request("POST", config.BOWU_BASE_URL + "/invite-codes/validate", _uO("code" to code, "course_id" to courseId), CodeValidateResponseToken1())
}
