// Stand-in module: the loading indicator options.
package uts.sdk.modules.DCloudUniShowLoading

import io.dcloud.uts.UTSObject

open class ShowLoadingOptions(
    var title: String,
    var mask: Boolean? = null,
    var success: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()
