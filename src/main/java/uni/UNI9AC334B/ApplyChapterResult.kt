/*
 * Parses a chapter event payload as JSON and, when its sign is "begin", stores its id as the
 * current chapter on the shared state context. Parse failures land in globalError for the current
 * thread instead of throwing. The task is completed either way, so the serial runner can move on.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.globalError

fun applyChapterResult (eventData: String, runner: SerialTaskRunner, taskId: Number) {
  
  val source: Any? = eventData
  var parsed: ChapterType? = null
  if (source != null) {
    try {
      if (UTSAndroid.`typeof`(source) == "string") {
        globalError[Thread.currentThread().name] = null
        try {
          parsed = JSON.cacheParseGson.fromJson(eventData, ChapterTypeFromString().type)
        } catch (e: Exception) {
          globalError[Thread.currentThread().name] = e
        }
      } else {
        // 非字符串数据先序列化为 JSON 再解析
        val json = JSON.stringify(source)
        globalError[Thread.currentThread().name] = null
        try {
          parsed = JSON.cacheParseGson.fromJson(json, ChapterTypeFromStringify().type)
        } catch (e: Exception) {
          globalError[Thread.currentThread().name] = e
        }
      }
    } catch (e: Throwable) {
      console.log("【Error】数据转换错误: 源数据：", source, "错误信息:", e)
    }
  }

val chapter = parsed

// Skipped when parsing failed or no context exists; any sign other than "begin" leaves the chapter
// unchanged.
if (state.context != null && chapter != null && chapter.sign == "begin") {
  state.context!!.chapter = chapter.id
}
  runner.completeTask(taskId)  // 所有逻辑完成后，标记任务完成
 
}
