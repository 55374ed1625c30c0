package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal fun closeQrcodePopup(orderNumber: Ref<String>, qrcodePopupVisible: Ref<Boolean>): UTSPromise<Unit> {
  // Passes both refs to the page helper and returns that helper's promise.
  return GenPagesMpCourseReservation.`setup$lambda$25$gen_closeQrcodePopup_fn`(orderNumber, qrcodePopupVisible)
}
