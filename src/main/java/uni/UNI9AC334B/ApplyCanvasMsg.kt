/*
 * Parses a canvas event payload into CanvasMsgType and drives the canvas refs from its action,
 * then completes taskId on the runner. An "open" with a url shows the canvas at that url. A
 * "close" hides it and clears the url and message. Anything else is forwarded as a command.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.console

/**
 * 应用画布消息 - 直接赋值
 */
suspend fun applyCanvasMsg(
    eventData: String?,
    canvasUrl: Ref<String>,
    canvasVisible: Ref<Boolean>,
    canvasMsg: Ref<String?>,
    runner: SerialTaskRunner,
    taskId: Number
) {
    // 字符串直接解析，其他值先序列化再解析；失败时记录并返回 null
    val data: CanvasMsgType? = if (eventData != null) {
        try {
            if (UTSAndroid.`typeof`(eventData) == "string") {
                JSON.parse<CanvasMsgType>(eventData);
            } else {
                JSON.parse<CanvasMsgType>(JSON.stringify(eventData));
            }
        } catch (e: Throwable) {
            console.log("【Error】数据转换错误: 源数据：", eventData, "错误信息:", e);
            null
        }
    } else {
        null
    };
    if (data != null) {
        val action: String = data.action;
        // params may be absent (a "close" carries none).
        val params: UTSJSONObject? = data.params as UTSJSONObject?;
        // An "open" whose url is missing or empty fails this test and falls through to the else
        // branch, so it is forwarded as a canvas-action message.
        if (action == "open" && params?.get("url") != null && params.get("url") != "") {
            val url = params.get("url") as String;
            console.log("=============url============", url);
            canvasUrl.value = url;
            canvasVisible.value = true;
        } else if (action == "close") {
            canvasVisible.value = false;
            canvasUrl.value = "";
            canvasMsg.value = null;
        } else {
            // For example, action "draw" sets canvasMsg to {"cmd":"canvas-action","data":{...}}
            // and shows the canvas, leaving canvasUrl unchanged.
            canvasMsg.value = JSON.stringify(_uO("cmd" to "canvas-action", "data" to data));
            canvasVisible.value = true;
        }
    }
    
    // Also reached when data is null, so a bad payload still completes taskId.
    runner.completeTask(taskId);
}
