/*
 * Captures IApiResponse wrapping a nullable ICourse array, unlike the bare-array token.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetPurchasedCoursesSafeDeserialize1 : TypeToken<IApiResponse<UTSArray<ICourse>?>?>() {}
