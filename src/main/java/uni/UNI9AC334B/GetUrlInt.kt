/*
 * Reads page parameters as an int, a number or a string, and falls back to the given default when
 * the key is absent.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt

// 页面参数读取：缺失或无法解析时返回默认值
fun getUrlInt(options: UTSJSONObject, key: String, defaultValue: Number): Number {
    val v = options[key] ?: return defaultValue
    // A number is truncated, so 3.7 gives 3. Text parses its leading digits, so "12px" gives 12.
    val n = if (UTSAndroid.`typeof`(v) == "number") parseInt(v as Number) else parseInt(v.toString())
    return if (isNaN(n)) defaultValue else n
}

fun getUrlNumber(options: UTSJSONObject, key: String, defaultValue: Number): Number {
    val v = options[key] ?: return defaultValue
    // Text such as "abc" parses to NaN, which yields the default.
    val n = if (UTSAndroid.`typeof`(v) == "number") v as Number else parseFloat(v.toString())
    return if (isNaN(n)) defaultValue else n
}

fun getUrlString(options: UTSJSONObject, key: String, defaultValue: String): String {
    val v = options[key] ?: return defaultValue
    return v.toString()
}
