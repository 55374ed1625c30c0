// Stand-in runtime: option and result classes of the page APIs.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class NavigateToOptions(var url: String, var animationType: String? = null, var events: Any? = null, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class NavigateBackOptions(var delta: Number? = null, var animationType: String? = null, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class ReLaunchOptions(var url: String, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class RedirectToOptions(var url: String, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class SwitchTabOptions(var url: String, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class OpenDialogPageFail(var errMsg: String = "", var errCode: Number = 4) : UTSObject()
open class OpenDialogPageOptions(var url: String, var animationType: String? = null, var disableEscBack: Boolean? = null, var parentPage: Any? = null, var triggerParentHide: Boolean? = null, var success: ((Any?) -> Unit)? = null, var fail: ((OpenDialogPageFail) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class CloseDialogPageOptions(var dialogPage: Any? = null, var success: ((Any?) -> Unit)? = null, var fail: ((Any?) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class SetNavigationBarTitleOptions(var title: String, var success: ((Any?) -> Unit)? = null, var fail: ((Any?) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class SetNavigationBarColorOptions(var frontColor: String? = null, var backgroundColor: String? = null, var animation: Any? = null, var success: ((Any?) -> Unit)? = null, var fail: ((Any?) -> Unit)? = null, var complete: ((Any?) -> Unit)? = null) : UTSObject()
open class OnLaunchOptions(var path: String = "", var query: UTSJSONObject = UTSJSONObject()) : UTSObject()
open class OnShowOptions(var path: String = "", var query: UTSJSONObject = UTSJSONObject()) : UTSObject()
open class NodeInfo(var id: String? = null, var left: Number? = null, var right: Number? = null, var top: Number? = null, var bottom: Number? = null, var width: Number? = null, var height: Number? = null) : UTSObject()
