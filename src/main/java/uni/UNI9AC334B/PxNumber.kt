package uni.UNI9AC334B

import io.dcloud.uts.parseFloat

/** A design size as screen px, the number that px writes with "px". */
fun pxNumber(num: Number): Number {
    return parseFloat(px(num))
}
