/*
 * Captures nullable CreateTripResponse as a TypeToken so its type survives erasure.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CreateTripDeserialize1 : TypeToken<CreateTripResponse?>() {}
