/*
 * Same as GetCourseSessionsDeserialize1: a TypeToken for a nullable array of ICourseSessions.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetCourseSessionsDeserialize2 : TypeToken<UTSArray<ICourseSessions>?>() {}
