/*
 * Loads course data from config.BOWU_BASE_URL and handles a null response per call. A course falls
 * back to an IApiResponse wrapping null, the session list to an empty array, and a missing session
 * rejects.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.toString

// 课程与班次接口
fun getCourseById(id: Number): UTSPromise<IApiResponse<ICourse?>> {
    // The id is written in base 10, so id 12 requests /courses/12.
    return request("GET", config.BOWU_BASE_URL + "/courses/" + id.toString(10), null, GetCourseByIdDeserialize1()).then(fun(res: IApiResponse<ICourse?>?): IApiResponse<ICourse?> {
        return res ?: IApiResponse<ICourse?>(null)
    })
}

fun getCourseSessions(): UTSPromise<UTSArray<ICourseSessions>> {
    return request("GET", config.BOWU_BASE_URL + "/sessions", null, GetCourseSessionsDeserialize1()).then(fun(res: UTSArray<ICourseSessions>?): UTSArray<ICourseSessions> {
        return res ?: UTSArray<ICourseSessions>()
    })
}

fun getSessionById(id: Number): UTSPromise<ICourseSessions> {
    return request("GET", config.BOWU_BASE_URL + "/sessions/" + id.toString(10), null, GetSessionByIdDeserialize1()).then(fun(res: ICourseSessions?): ICourseSessions {
        return res ?: throw UTSError("班次不存在")
    })
}
