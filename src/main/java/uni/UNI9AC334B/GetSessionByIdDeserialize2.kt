/*
 * Same as GetSessionByIdDeserialize1: a TypeToken for one nullable ICourseSessions.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetSessionByIdDeserialize2 : TypeToken<ICourseSessions?>() {}
