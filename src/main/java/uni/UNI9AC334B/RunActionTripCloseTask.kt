/*
 * Closes the action-trip stage once: when the flag is set, it runs the guide request check and
 * then clears the flag.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.console
import kotlin.jvm.internal.Ref as KRef

internal suspend fun runActionTripCloseTask(actionTrip: KRef.BooleanRef, runner: SerialTaskRunner, taskId: Number, isJourneyEnded: KRef.BooleanRef, chat: Ref<Boolean>, checkRequestTask: (KRef.BooleanRef, Ref<Boolean>, String) -> Unit) {
    if (actionTrip.element) {
        console.log("action-trip close 开始")
        checkRequestTask(isJourneyEnded, chat, "guide")
        actionTrip.element = false
        console.log("action-trip close 完成")
    }
    // Reached on both paths, so the task is reported complete even when nothing was closed.
    runner.completeTask(taskId)
}
