/*
 * Stores the event string as the shared current stage, then completes the runner task.
 */
package uni.UNI9AC334B

import io.dcloud.uts.console

// 处理 Stage 缓存
suspend fun cacheStage(eventData: String,runner: SerialTaskRunner,taskId:Number) {
    console.log("缓存Stage")
    state.currentStage = eventData
    // Cached Stage
    console.log("缓存 Stage 结束")
    runner.completeTask(taskId)
}
