/*
 * Parses the event string into a TaskType and adds it to the task list, then completes the runner
 * task even if parsing or insertion fails.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

suspend fun parseAndInsertTask(
    eventData:String,
    runner:SerialTaskRunner,
    taskId:Number,
) {
    try{
        var item:TaskType? = null
        try {
            if (eventData != null) {
                // 基础类型转换
                item = if (UTSAndroid.`typeof`(eventData) == "string"){
                    JSON.parse<TaskType>(eventData)
                } else JSON.parse<TaskType>(JSON.stringify(eventData))
            }
        } catch (e: Throwable) {
                // 捕获所有可能的错误类型
            console.log("【Error】数据转换错误: 源数据：", eventData, "错误信息:", e)
        }
        console.log("收到task",item)
        // A failed parse is only logged and leaves item null, so nothing is inserted.
        if (item != null) {
            insertTaskList(item)
        }
    }catch(err:Throwable){
        console.log(err)
    }
    // Placed outside both try blocks so every error path still completes the task.
    runner.completeTask(taskId)
}
