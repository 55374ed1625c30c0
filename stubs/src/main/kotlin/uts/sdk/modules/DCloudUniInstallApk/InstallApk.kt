// Stand-in module: the package installer options and results.
package uts.sdk.modules.DCloudUniInstallApk

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSObject

open class InstallApkOptions(
    var filePath: String,
    var success: ((InstallApkSuccess) -> Unit)? = null,
    var fail: ((InstallApkFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
) : UTSObject()
open class InstallApkSuccess(var errMsg: String = "installApk:ok") : UTSObject()
open class InstallApkFail(errCode: Number, errMsg: String) : UniError("installApk", errCode, errMsg)
