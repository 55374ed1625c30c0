/*
 * Subclassing lets Gson-style code reflect on TTSJsonResponse at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class TTSJsonResponseToken1: TypeToken<TTSJsonResponse>()
