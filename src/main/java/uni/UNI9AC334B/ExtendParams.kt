package uni.UNI9AC334B

/**
 * [url] with the page query added to its own query: username, trip_id, token, new and env, e.g.
 * "https://g.example/a.html?x=1" gives "https://g.example/a.html?x=1&username=...&env=prod".
 */
fun extendParams(url: String, query: PageQuery): String {
    val u = URL(url)
    u.searchParams.set("username", query.username)
    u.searchParams.set("trip_id", query.trip_id)
    u.searchParams.set("token", query.token)
    u.searchParams.set("new", query.new.toString())
    u.searchParams.set("env", query.env)
    return u.toString()
}
