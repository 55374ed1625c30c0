/*
 * Supplies Any? as the target type for loosely typed JSON decoding.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken5: TypeToken<Any?>()
