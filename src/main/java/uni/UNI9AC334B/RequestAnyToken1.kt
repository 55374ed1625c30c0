/*
 * Captures the nullable Any type, letting JSON decode without a fixed class.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken1: TypeToken<Any?>()
