/*
 * Stores the role id carried by a task event in the shared ObjectRef, except for the value
 * "pilot", and completes the task in both cases.
 */
package uni.UNI9AC334B

import kotlin.jvm.internal.Ref

/**
 * 角色切换任务：记录当前角色 id
 */
class PilotRoleCoroutine (
    private val eventData: String,
    private val runner: SerialTaskRunner,
    private val taskId: Number,
    private val currentRoleId: Ref.ObjectRef<String>
) {
    suspend fun invoke() {
        if (eventData == "pilot") {
            // pilot 不更新当前角色
            runner.completeTask(taskId);
            return;
        }
        currentRoleId.element = eventData;
        runner.completeTask(taskId);
    }
}
