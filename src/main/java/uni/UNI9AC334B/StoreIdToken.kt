/*
 * Awaits storing idToken under "id_token" before copying it into state.id_token.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await

suspend fun storeIdToken(idToken: String) {
	setStorage("id_token", idToken).await()
	state.id_token = idToken;
}
