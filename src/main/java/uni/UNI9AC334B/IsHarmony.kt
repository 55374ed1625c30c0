package uni.UNI9AC334B

// 运行平台判断：本应用运行在 Android 上
fun isHarmony(): Boolean {
    return false
}

fun isAppIOS(): Boolean {
    return false
}
