package uni.UNI9AC334B

/**
 * [url] with the page query appended to its own query: username, trip_id, token, new and env, e.g.
 * "https://g.example/a.html?x=1" gives "https://g.example/a.html?x=1&username=...&env=prod". The
 * values go in as given: the callers pass the nickname already encoded.
 */
fun extendParams(url: String, query: PageQuery): String {
    val u = URL(url)
    val search = u.searchParams.toString()
    val extra = "username=" + query.username + "&trip_id=" + query.trip_id + "&token=" + query.token + "&new=" + query.new + "&env=" + query.env
    return u.origin + u.pathname + "?" + (if (search != "") search + "&" else "") + extra + u.hash
}
