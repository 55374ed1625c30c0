/*
 * Subclass capturing Any? so Gson-style code can read the type reflectively.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken6: TypeToken<Any?>()
