/*
 * Another Any? TypeToken subclass, giving untyped JSON results at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken4: TypeToken<Any?>()
