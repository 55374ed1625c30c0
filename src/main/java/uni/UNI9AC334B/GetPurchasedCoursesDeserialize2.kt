/*
 * Same as GetPurchasedCoursesDeserialize1: a TypeToken for a nullable ICourse array.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetPurchasedCoursesDeserialize2 : TypeToken<UTSArray<ICourse>?>() {}
