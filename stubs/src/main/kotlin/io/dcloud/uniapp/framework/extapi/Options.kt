// Stand-in runtime: option and result classes of the page APIs.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uts.UTSObject

/**
 * Only the url is kept; the uni-app options also carry success, fail and complete callbacks.
 */
open class NavigateToOptions(var url: String) : UTSObject()
open class NavigateBackOptions : UTSObject()
open class ReLaunchOptions(var url: String) : UTSObject()
open class RedirectToOptions(var url: String) : UTSObject()
open class SwitchTabOptions(var url: String) : UTSObject()
open class OpenDialogPageFail(var errMsg: String = "", var errCode: Number = 4) : UTSObject()
open class OpenDialogPageOptions(var url: String, var fail: ((OpenDialogPageFail) -> Unit)? = null) : UTSObject()
open class SetNavigationBarTitleOptions(var title: String) : UTSObject()
open class SetNavigationBarColorOptions(var frontColor: String? = null, var backgroundColor: String? = null) : UTSObject()
open class OnLaunchOptions : UTSObject()
open class OnShowOptions : UTSObject()
open class NodeInfo(var width: Number? = null, var height: Number? = null) : UTSObject()
