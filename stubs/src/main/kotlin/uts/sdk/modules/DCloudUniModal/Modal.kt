// Stand-in module: the modal dialog options and its result.
package uts.sdk.modules.DCloudUniModal

import io.dcloud.uts.UTSObject

/**
 * Lacks uni.showModal's fail, editable, placeholderText and color options.
 */
open class ShowModalOptions(
    var title: String? = null,
    var content: String? = null,
    var showCancel: Boolean? = null,
    var cancelText: String? = null,
    var confirmText: String? = null,
    var success: ((UniShowModalResult) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()

open class UniShowModalResult(var confirm: Boolean, var cancel: Boolean, var content: String? = null) : UTSObject()
