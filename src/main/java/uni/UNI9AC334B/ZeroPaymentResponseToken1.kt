/*
 * Preserves IApiResponse<Any>, payload type included, despite JVM type erasure.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class ZeroPaymentResponseToken1: TypeToken<IApiResponse<Any>>()
