/*
 * Same nested type as GetCourseByIdDeserialize1: IApiResponse wrapping a nullable ICourse.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetCourseByIdDeserialize2 : TypeToken<IApiResponse<ICourse?>?>() {}
