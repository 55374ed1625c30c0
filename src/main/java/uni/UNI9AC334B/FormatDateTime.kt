/*
 * Formats a time string through DayUts; empty input returns "" at once, without parsing.
 */
package uni.UNI9AC334B

// 日期工具：dayUts 包装一个时间点，formatDateTime 按模板输出
fun dayUts(date: Any? = null): DayUts {
    return DayUts(date)
}

fun formatDateTime(time: String, format: String = "YYYY-MM-DD HH:mm"): String {
    if (time == "") {
        return ""
    }
    return dayUts(time).format(format)
}
