/*
 * After a payment, shows a success toast and moves to the order list.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 支付成功：提示并前往我的订单
fun paySuccess() {
    showToast(ShowToastOptions(title = "支付成功", icon = "success"))
    // redirectTo replaces the current page rather than stacking the list on top of it.
    redirectTo(RedirectToOptions(url = "/pages/mp/my/order/list"))
}
