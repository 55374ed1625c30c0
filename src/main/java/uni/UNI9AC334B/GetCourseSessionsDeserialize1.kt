/*
 * Captures UTSArray<ICourseSessions>? so its element type stays known at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetCourseSessionsDeserialize1 : TypeToken<UTSArray<ICourseSessions>?>() {}
