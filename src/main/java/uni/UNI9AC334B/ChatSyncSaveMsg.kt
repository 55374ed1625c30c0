/*
 * Stores the event string as a "save" message for the current role, then completes the runner
 * task.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await

internal suspend fun chatSyncSaveMsg(currentRoleId: kotlin.jvm.internal.Ref.ObjectRef<String>, eventData: String, runner: SerialTaskRunner, taskId: Number) {
	val msgData: DBMsg = DBMsg(v6() as String, "save", currentRoleId.element, eventData)
	await(insertMsg(msgData))
	runner.completeTask(taskId)
}
