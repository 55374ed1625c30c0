/*
 * Captures UTSArray<ICourse>?, a bare course array without an IApiResponse wrapper.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetPurchasedCoursesDeserialize1 : TypeToken<UTSArray<ICourse>?>() {}
