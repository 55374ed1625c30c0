/*
 * Same as CreateTripDeserialize1: a TypeToken carrying the nullable CreateTripResponse type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CreateTripDeserialize2 : TypeToken<CreateTripResponse?>() {}
