/*
 * An anonymous TypeToken subclass keeps the ChapterType generic argument so Gson can deserialize
 * into it.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

fun ChapterTypeFromStringify(): TypeToken<ChapterType> {
  return object: TypeToken<ChapterType>() {}
}
