/*
 * Applies one option command from an event string: "+" or "-" followed by coord, chat or chatBox
 * turns that flag on or off.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.console

internal suspend fun runOptionSyncTask(eventData: String, chat: Ref<Boolean>, chatBox: Ref<Boolean>, runner: SerialTaskRunner, taskId: Number) {
    console.log("option 开始")
    if (eventData == "+coord") {
        state.coord = true
    }
    if (eventData == "-coord") {
        state.coord = false
    }
    if (eventData == "+chat") {
        chat.value = true
    }
    if (eventData == "-chat") {
        chat.value = false
    }
    if (eventData == "+chatBox") {
        chatBox.value = true
    }
    if (eventData == "-chatBox") {
        chatBox.value = false
    }
    console.log("option 完成")
    // Runs for every string, so a command that matches no branch changes no flag but still
    // completes the task.
    runner.completeTask(taskId)
}
