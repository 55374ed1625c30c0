/*
 * Same captured type as BowuLoginDeserialize1: a TypeToken holding nullable LoginRes.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class BowuLoginDeserialize2 : TypeToken<LoginRes?>() {}
