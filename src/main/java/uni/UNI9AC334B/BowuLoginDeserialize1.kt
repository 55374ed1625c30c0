/*
 * Subclasses TypeToken so the nullable LoginRes type stays readable at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class BowuLoginDeserialize1 : TypeToken<LoginRes?>() {}
