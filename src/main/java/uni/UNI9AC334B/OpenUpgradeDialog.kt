/*
 * Opens the upgrade page as a dialog over the current page.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions

// 打开升级弹窗
fun openUpgradeDialog() {
    openDialogPage(OpenDialogPageOptions(url = "/pages/upgrade/upgrade"))
}
