/*
 * Captures UTSArray<TripItem>?, keeping the TripItem element type known at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class GetTripListDeserialize1 : TypeToken<UTSArray<TripItem>?>() {}
