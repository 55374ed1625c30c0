/*
 * Copies the given address and sets four query parameters on it, replacing any same-named ones
 * already present.
 */
package uni.UNI9AC334B

// H5 页面地址：在原地址上附加用户、旅程、token 与环境参数（同 PageQuery 的键）
fun genH5Url(url: String, token: String, tripId: String, env: String, user: String): String {
    val u = URL(url)
    u.searchParams.set("username", user)
    u.searchParams.set("trip_id", tripId)
    u.searchParams.set("token", token)
    u.searchParams.set("env", env)
    return u.toString()
}
