/*
 * Subclassing keeps the full AuthingBaseResponse type readable at runtime for Gson.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class AuthingBaseResponseToken: TypeToken<AuthingBaseResponse>()
