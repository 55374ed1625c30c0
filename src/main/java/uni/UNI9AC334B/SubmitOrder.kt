/*
 * Submits an enrollment for the selected contacts, then routes the payment result to a QR-code
 * popup, a failure dialog or paySuccess. payLoading and the loading overlay bracket the await, and
 * the finally block hides the overlay and clears payLoading on every path, including thrown
 * errors.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

// 提交订单
internal suspend fun submitOrder(
	selectedContacts: ComputedRef<UTSArray<SubaccountInfo>>,
	payLoading: Ref<Boolean>,
	sessionId: Ref<Number>,
	inviteCode: Ref<String>,
	priceType: Ref<String>,
	qrcodeText: Ref<String>,
	orderNumber: Ref<String>,
	qrcodePopupVisible: Ref<Boolean>
): Unit {
	// An empty selection returns before any loading state is set, so there is nothing to undo.
	if (numberEquals(selectedContacts.value.length, 0)) {
		showToast(ShowToastOptions("请先添加报名学生", "none"))
		return
	}
	payLoading.value = true
	showLoading(ShowLoadingOptions("提交订单中..."))
	try {
		val result: PayFlowResult = enrollAndPay(selectedContacts.value, sessionId.value, inviteCode.value, priceType.value).await()
		// A QR result opens the popup only when success is also true; a failed QR result goes to
		// the failure dialog.
		if (result.payType == "qrcode" && result.success) {
			qrcodeText.value = result.message
			orderNumber.value = result.order_number
			qrcodePopupVisible.value = true
			payLoading.value = false
		} else if (!result.success) {
			payLoading.value = false
			showModal(ShowModalOptions("支付失败", result.message, false))
		} else {
			payLoading.value = false
			paySuccess()
		}
	} catch (err: Throwable) {
		console.error("提交订单失败：", err)
		showToast(ShowToastOptions("提交订单失败，请稍后重试", "none"))
	} finally{
		hideLoading(null)
		payLoading.value = false
	}
}
