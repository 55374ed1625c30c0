/*
 * Captures a single nullable ICourseSessions, not an array of them.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetSessionByIdDeserialize1 : TypeToken<ICourseSessions?>() {}
