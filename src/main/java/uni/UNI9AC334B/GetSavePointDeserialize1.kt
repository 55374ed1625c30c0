/*
 * Subclasses TypeToken so nullable GetSavePointResponse stays known at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetSavePointDeserialize1 : TypeToken<GetSavePointResponse?>() {}
