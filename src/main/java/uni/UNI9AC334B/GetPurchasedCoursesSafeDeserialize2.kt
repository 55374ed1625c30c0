/*
 * Same as GetPurchasedCoursesSafeDeserialize1: IApiResponse around a nullable UTSArray<ICourse>.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetPurchasedCoursesSafeDeserialize2 : TypeToken<IApiResponse<UTSArray<ICourse>?>?>() {}
