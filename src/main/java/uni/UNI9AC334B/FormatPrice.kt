/*
 * Turns null, a numeric string or a number into fixed decimals; null and NaN both print as zero,
 * e.g. "abc" → "0.00".
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed

// 价格格式化：数字或数字字符串，保留 decimals 位小数（默认 2 位）
fun formatPrice(value: Any?, decimals: Number? = null): String {
    val num: Number = if (value == null) {
        0
    } else if (UTSAndroid.`typeof`(value) == "string") {
        parseFloat(value as String)
    } else {
        value as Number
    }
    return (if (isNaN(num)) 0 else num).toFixed(decimals ?: 2)
}
