/*
 * TypeToken capturing IApiResponse<Any> so its generic argument survives at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class ZeroPaymentResponseToken2: TypeToken<IApiResponse<Any>>()
