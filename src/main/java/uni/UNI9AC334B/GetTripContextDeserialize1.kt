/*
 * Captures nullable GetTripContextResponse, the type fetchTripContext stores in state.context.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetTripContextDeserialize1 : TypeToken<GetTripContextResponse?>() {}
