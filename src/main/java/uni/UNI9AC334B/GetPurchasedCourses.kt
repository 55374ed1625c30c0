/*
 * Fetches the purchased courses, falling back to an empty array, and refreshes the cached course
 * detail from that list.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

// 当前学生已购买的课程；id 为购买记录（报名）的 id，course_id 为课程 id
fun getPurchasedCourses(): UTSPromise<UTSArray<ICourse>> {
    return request("GET", config.BOWU_BASE_URL + "/purchased-courses", null, GetPurchasedCoursesDeserialize1()).then(fun(res: UTSArray<ICourse>?): UTSArray<ICourse> {
        return res ?: UTSArray<ICourse>()
    })
}

// 重新获取详情页的课程，保留列表页算出的进度状态
fun updatePurchasedCourseDetail(courseId: Number, id: Number): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
        try {
            // Both the purchase id and the course id must match; with no match the cached detail
            // stays as it was.
            val course = await(getPurchasedCourses()).find(fun(c: ICourse): Boolean {
                return numberEquals(c.id, id) && numberEquals(c.course_id, courseId)
            }) ?: return@w
            // Copied before the swap so the old status carries over; a null cached detail gives
            // null.
            course._status = apiCacheState.purchasedCourseDetail?._status
            apiCacheState.purchasedCourseDetail = course
        } catch (e: Throwable) {
            console.log("更新课程详情失败", e)
        }
    })
}
