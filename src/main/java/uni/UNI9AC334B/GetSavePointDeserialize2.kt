/*
 * Same as GetSavePointDeserialize1: a TypeToken capturing nullable GetSavePointResponse.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetSavePointDeserialize2 : TypeToken<GetSavePointResponse?>() {}
