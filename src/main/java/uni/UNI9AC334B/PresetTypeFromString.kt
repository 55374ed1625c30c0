/*
 * An anonymous TypeToken subclass keeps the PresetType generic argument so Gson can deserialize
 * into it.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

fun PresetTypeFromString(): TypeToken<PresetType> {
  return object: TypeToken<PresetType>() {}
}
