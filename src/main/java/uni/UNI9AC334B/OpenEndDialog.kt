/*
 * Logs a message, then opens the end dialog page at its fixed route and returns the resulting
 * UniPage.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uts.console

fun openEndDialog (): UniPage {
  console.log("end 执行了")
  return openDialogPage(OpenDialogPageOptions(url = "/pages/endDialog/endDialog"))

}
