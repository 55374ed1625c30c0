package uni.UNI9AC334B

import io.dcloud.uts.await

/**
 * Missing or null stored values leave both tokens as empty strings.
 */
internal suspend fun appInitStorage() {
	// 异步恢复 token 和 id_token
	val token = await<Any?>(getStorage("token"))
	// Both reads finish before either value is applied, so neither is set alone.
	val idToken = await<Any?>(getStorage("id_token"))
	// A stored value that is not a String throws ClassCastException here.
	setToken(if (token != null) token as String else "")
	state.id_token = if (idToken != null) idToken as String else ""
	// The stored token is the bearer of the student switched to last, so that student is current again.
	if (token != null && token != "") state.sid = (await<Any?>(getStorage("lash_sid_cache")) ?: "") as String
}
