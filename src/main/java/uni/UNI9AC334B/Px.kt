package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uts.div
import io.dcloud.uts.plus
import io.dcloud.uts.times

internal fun px(designSize: Number): String {
  // Converts a size on the 750-wide design to pixels of the current window, e.g. 20 gives "10px" on a 375 window.
  return designSize * getWindowInfo().windowWidth / 750 + "px"
}

/** `38.3.px()` reads as `px(38.3)`. */
@JvmName("pxOf")
internal fun Number.px(): String = px(this)
