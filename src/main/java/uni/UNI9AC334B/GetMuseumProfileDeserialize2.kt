/*
 * Same non-nullable MuseumsProfile type as GetMuseumProfileDeserialize1, captured via TypeToken.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetMuseumProfileDeserialize2 : TypeToken<MuseumsProfile>() {}
