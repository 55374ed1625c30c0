/*
 * Gates an action on login: an empty token opens the login page instead, and the callback never
 * runs.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

// 已登录时执行 callback，否则前往登录页
fun checkAuth(callback: () -> Unit) {
    if (state.token == "") {
        navigateTo(NavigateToOptions(url = "/pages/mp/login/login"))
        return
    }
    callback()
}
