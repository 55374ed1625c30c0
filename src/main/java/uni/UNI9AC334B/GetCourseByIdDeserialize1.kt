/*
 * Captures the nested generic IApiResponse<ICourse?>?, keeping both layers through TypeToken
 * subclassing.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetCourseByIdDeserialize1 : TypeToken<IApiResponse<ICourse?>?>() {}
