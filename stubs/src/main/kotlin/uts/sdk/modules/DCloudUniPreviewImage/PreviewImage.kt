// Stand-in module: the image preview options.
package uts.sdk.modules.DCloudUniPreviewImage

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PreviewImageOptions(
    var urls: UTSArray<String>,
    var success: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()
