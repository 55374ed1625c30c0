/*
 * TypeToken over Any?; decoded values keep whatever shape the JSON has.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken3: TypeToken<Any?>()
