/*
 * Logs an incoming task event, then wraps its parsing and insertion in a UTS promise.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

suspend fun receiveTask(eventData: String,runner: SerialTaskRunner,taskId:Number): UTSPromise<Unit> {
    console.log("收到task", eventData)
    return wrapUTSPromise {
        parseAndInsertTask(eventData, runner, taskId)
    }
}
