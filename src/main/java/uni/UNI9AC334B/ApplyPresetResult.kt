/*
 * Parses a preset event payload as JSON into the currentPreset ref, shows the preset component
 * when parsing succeeds, and then completes the task. The task id is also pushed onto
 * inlineTaskIdList before parsing. Parse errors are kept in globalError for the current thread
 * instead of being thrown.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.globalError

fun applyPresetResult (inlineTaskIdList: UTSArray<Number>, taskId: Number, currentPreset: Ref<PresetType?>, eventData: String, activeComponent: Ref<String>, runner: SerialTaskRunner) {
  inlineTaskIdList.push(taskId)   
  
  val source: Any? = eventData
  var parsed: PresetType? = null
  if (source != null) {
    try {
      if (UTSAndroid.`typeof`(source) == "string") {
        globalError[Thread.currentThread().name] = null
        try {
          parsed = JSON.cacheParseGson.fromJson(eventData, PresetTypeFromString().type)
        } catch (e: Exception) {
          globalError[Thread.currentThread().name] = e
        }
      } else {
        // 非字符串数据先序列化为 JSON 再解析
        val json = JSON.stringify(source)
        globalError[Thread.currentThread().name] = null
        try {
          parsed = JSON.cacheParseGson.fromJson(json, PresetTypeFromStringify().type)
        } catch (e: Exception) {
          globalError[Thread.currentThread().name] = e
        }
      }
    } catch (e: Throwable) {
      console.log("【Error】数据转换错误: 源数据：", source, "错误信息:", e)
    }
  }

// A failed parse sets this to null, which clears the previous preset and leaves activeComponent
// unchanged.
currentPreset.value = parsed

  if (currentPreset.value != null) {
    activeComponent.value = "preset"
  }
  runner.completeTask(taskId)  // 所有逻辑完成后，标记任务完成
}
