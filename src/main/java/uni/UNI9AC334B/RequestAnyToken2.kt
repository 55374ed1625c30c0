/*
 * Records Any? as the token's type, so decoding yields generic JSON values.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken2: TypeToken<Any?>()
