/*
 * Parses a graph event payload into GraphMsgType and stores it in the shared state.graphMsg, then
 * completes taskId on the runner.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

/**
 * 应用图表消息 - 直接赋值
 */
suspend fun applyGraphMsg(eventData: String?, runner: SerialTaskRunner, taskId: Number) {
    console.log("处理graph消息:", eventData);
    
    try {
        // 字符串直接解析，其他值先序列化再解析；失败时记录并得到 null
        val graphMsg: GraphMsgType? = if (eventData != null) {
            try {
                if (UTSAndroid.`typeof`(eventData) == "string") {
                    JSON.parse<GraphMsgType>(eventData);
                } else {
                    JSON.parse<GraphMsgType>(JSON.stringify(eventData));
                }
            } catch (e: Throwable) {
                console.log("【Error】数据转换错误: 源数据：", eventData, "错误信息:", e);
                null
            }
        } else {
            null
        };
        // A missing or unparsable payload stores null here, which clears the earlier graph message
        // instead of keeping it.
        state.graphMsg = graphMsg;
    } catch (err: Throwable) {
        console.log(err);
    }
    
    // This sits outside the try, so the task is completed even if the assignment throws.
    runner.completeTask(taskId);
    return;
}
