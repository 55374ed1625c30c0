// Stand-in module: the toast options.
package uts.sdk.modules.DCloudUniPrompt

import io.dcloud.uts.UTSObject

/**
 * Has no fail callback, mask or image, which uni-app's showToast options accept.
 */
open class ShowToastOptions(
    var title: String,
    var icon: String? = null,
    var duration: Number? = null,
    var position: String? = null,
    var success: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()
