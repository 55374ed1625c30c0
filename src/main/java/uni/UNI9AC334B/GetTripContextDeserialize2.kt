/*
 * Same as GetTripContextDeserialize1: a TypeToken for nullable GetTripContextResponse.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetTripContextDeserialize2 : TypeToken<GetTripContextResponse?>() {}
