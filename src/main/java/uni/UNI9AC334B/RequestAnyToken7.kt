/*
 * TypeToken of Any?, keeping decoded JSON values unconstrained by a class.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken7: TypeToken<Any?>()
