/*
 * An anonymous TypeToken subclass keeps the PopupType generic argument so Gson can deserialize
 * into it.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

fun PopupTypeFromString(): TypeToken<PopupType> {
  return object: TypeToken<PopupType>() {}
}
