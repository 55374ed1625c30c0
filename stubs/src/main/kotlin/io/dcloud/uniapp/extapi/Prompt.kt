// Stand-in runtime: toast, loading and modal, shown through the device's screen state (Device);
// a modal waits for the user's answer (Device.modal.answer) before its callbacks run.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.EventLoop
import stubs.host.Device
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

private fun ok(success: ((Any) -> Unit)?, complete: ((Any) -> Unit)?, name: String) {
    val r = AsyncApiSuccessResult("$name:ok")
    EventLoop.post { success?.invoke(r); complete?.invoke(r) }
}

fun showToast(options: ShowToastOptions) {
    Device.showToast(options.title, options.duration ?: 1500)
    ok(options.success, options.complete, "showToast")
}

fun showLoading(options: ShowLoadingOptions) {
    // Options other than the title are ignored here, so a mask, which on a device blocks touches
    // while loading shows, has no effect.
    Device.loading = options.title
    ok(options.success, options.complete, "showLoading")
}

fun hideLoading(options: Any? = null) { Device.loading = null }

fun showModal(options: ShowModalOptions) {
    Device.showModal(Device.Modal(options.title ?: "", options.content ?: "", options.showCancel ?: true,
        options.confirmText ?: "确定", options.cancelText ?: "取消") { confirm ->
        val r = UniShowModalResult(confirm, !confirm, null)
        options.success?.invoke(r); options.complete?.invoke(r)
    })
}
