/*
 * Wraps page navigation in a suspend function that waits for the navigation promise to settle.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun navigateToUrl(url: String): AsyncApiSuccessResult {
    // Suspends the caller until navigateTo's promise settles, then returns its success result.
    return await(navigateTo(NavigateToOptions(url = url)))
}
