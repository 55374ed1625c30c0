// Stand-in module: image and video info options and results.
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSObject

open class IMediaError(errCode: Number, errMsg: String) : UniError("media", errCode, errMsg)

open class GetImageInfoOptions(var src: String, var success: ((GetImageInfoSuccess) -> Unit)? = null, var fail: ((IMediaError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class GetImageInfoSuccess(var width: Number, var height: Number, var path: String, var orientation: String? = "up", var type: String? = null) : UTSObject()

open class GetVideoInfoOptions(var src: String, var success: ((GetVideoInfoSuccess) -> Unit)? = null, var fail: ((IMediaError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class GetVideoInfoSuccess(
    var orientation: String? = "up",
    var type: String? = null,
    var duration: Number = 0,
    var size: Number = 0,
    var width: Number = 0,
    var height: Number = 0,
    var fps: Number? = null,
    var bitrate: Number? = null,
    var thumbTempFilePath: String? = null,
) : UTSObject()
