/*
 * Records the nullable Any type in this TypeToken subclass's superclass signature.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestAnyToken8: TypeToken<Any?>()
