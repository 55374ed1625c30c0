/*
 * Same as GetTripListDeserialize1: a TypeToken for a nullable TripItem array.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetTripListDeserialize2 : TypeToken<UTSArray<TripItem>?>() {}
