// Stand-in module: the window info result (a fixed phone width).
package uts.sdk.modules.DCloudUniGetWindowInfo

import io.dcloud.uts.UTSObject

open class GetWindowInfoResult(var windowWidth: Number = 375) : UTSObject()
