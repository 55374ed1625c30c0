// Stand-in module: the key-value storage API types (options, results, failure).
package uts.sdk.modules.DCloudUniStorage

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSObject

open class GetStorageOptions(var key: String, var success: ((GetStorageSuccess) -> Unit)? = null, var fail: ((StorageFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class GetStorageSuccess(var data: Any? = null) : UTSObject()
open class SetStorageOptions(var key: String, var data: Any?, var success: ((SetStorageSuccess) -> Unit)? = null, var fail: ((StorageFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class SetStorageSuccess : UTSObject()
open class RemoveStorageOptions(var key: String, var success: ((RemoveStorageSuccess) -> Unit)? = null, var fail: ((StorageFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class RemoveStorageSuccess : UTSObject()
open class ClearStorageOptions(var success: ((ClearStorageSuccess) -> Unit)? = null, var fail: ((StorageFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null) : UTSObject()
open class ClearStorageSuccess : UTSObject()
open class StorageFail(errMsg: String) : UniError("storage", 1, errMsg)
