/*
 * Second TypeToken subclass recording TTSJsonResponse for runtime JSON type resolution.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class TTSJsonResponseToken2: TypeToken<TTSJsonResponse>()
