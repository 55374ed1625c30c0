/*
 * Captures MuseumsProfile; unlike most tokens here, this type is not nullable.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetMuseumProfileDeserialize1 : TypeToken<MuseumsProfile>() {}
