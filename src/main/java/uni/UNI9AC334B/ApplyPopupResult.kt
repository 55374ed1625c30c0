/*
 * Parses a popup event payload as JSON into the currentPopup ref and switches the active component
 * to the confirm view when parsing succeeds. The task id is added to inlineTaskIdList, and this
 * function does not complete it on the runner. Parse errors are kept in globalError for the
 * current thread.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.globalError

fun applyPopupResult (inlineTaskIdList: UTSArray<Number>, taskId: Number, currentPopup: Ref<PopupType?>, eventData: String, activeComponent: Ref<String>) {
  inlineTaskIdList.push(taskId)   
  
 
  
  val source: Any? = eventData
  var parsed: PopupType? = null
  if (source != null) {
    try {
      if (UTSAndroid.`typeof`(source) == "string") {
        globalError[Thread.currentThread().name] = null
        try {
          parsed = JSON.cacheParseGson.fromJson(eventData, PopupTypeFromString().type)
        } catch (e: Exception) {
          globalError[Thread.currentThread().name] = e
        }
      } else {
        // 非字符串数据先序列化为 JSON 再解析
        val json = JSON.stringify(source)
        globalError[Thread.currentThread().name] = null
        try {
          parsed = JSON.cacheParseGson.fromJson(json, PopupTypeFromStringify().type)
        } catch (e: Exception) {
          globalError[Thread.currentThread().name] = e
        }
      }
    } catch (e: Throwable) {
      console.log("【Error】数据转换错误: 源数据：", source, "错误信息:", e)
    }
  }

// A failed parse writes null here, which clears any earlier popup, while activeComponent keeps its
// previous value.
currentPopup.value = parsed

console.log("[popup] 解析后的popup数据:", currentPopup.value)
if (currentPopup.value != null) {
  activeComponent.value = "confirm"
}
}
