/*
 * Turns one non-user text chunk into a playback task. It registers the task id, resolves the
 * speaking role, and appends the text to the displayed message. It then waits until msgTTSMap
 * holds an audio path for exactly this text, or until the runner no longer knows the task. A found
 * path is loaded into runner.player at a rate taken from the role's tone, and the play timer is
 * started. A "fail" entry or a missing path waits 5 s and then finishes the task instead.
 */
package uni.UNI9AC334B

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import kotlin.jvm.internal.Ref

suspend fun GenInitChatSyncPlayTask(
  currentRoleId: Ref.ObjectRef<String>,
  playTaskIdList: UTSArray<Number>,
  taskId: Number,
  currentRole: io.dcloud.uniapp.vue.Ref<Speaker>,
  msgAsidePlayHide: io.dcloud.uniapp.vue.Ref<Boolean>,
  msgIsResolved: Ref.BooleanRef,
  needTTSString: String,
  currentIsMessage: Ref.BooleanRef,
  currentMsgContent: io.dcloud.uniapp.vue.Ref<String>,
  msgTTSMap: Ref.ObjectRef<Map<String, String>>,
  runner: SerialTaskRunner,
  delay: (number: Number) -> UTSPromise<Unit>,
  closestSpeed: (current: Number?) -> Number,
  startPlayerPlayTimer: () -> Unit,
  finishPlayTask: (taskId: Number) -> Unit
): Unit {
  // Messages from the user role return early, so no play task is created or queued.
  if (currentRoleId.element == "user") {
    return;
  }
  playTaskIdList.push(taskId);
  try {
    // If the lookup fails, the previous role stays in place, and later checks use it to pick the
    // playback speed.
    currentRole.value = getRoleInfo(currentRoleId.element)!!;
  }
  catch (e: Throwable) {
    console.log("[角色] 解析失败:", e);
  }
  msgAsidePlayHide.value = false;
  msgIsResolved.element = false;
  console.log("[队列] 创建播放任务: ", needTTSString);
  currentIsMessage.element = true;
  // Chunks accumulate, so successive calls build up one displayed message.
  currentMsgContent.value = currentMsgContent.value + needTTSString;
  GenInitChatSyncPlayTask_checkPlayTask(msgTTSMap, needTTSString, runner, taskId, delay, currentRole, closestSpeed, startPlayerPlayTimer, finishPlayTask).await();
}
// Re-checks every 500 ms until the TTS file for the text is ready or the task is gone
fun GenInitChatSyncPlayTask_checkPlayTask(msgTTSMap: Ref.ObjectRef<Map<String, String>>, needTTSString: String, runner: SerialTaskRunner, taskId: Number, delay: (number: Number) -> UTSPromise<Unit>, currentRole: io.dcloud.uniapp.vue.Ref<Speaker>, closestSpeed: (current: Number?) -> Number, startPlayerPlayTimer: () -> Unit, finishPlayTask: (taskId: Number) -> Unit): UTSPromise<Unit> = wrapUTSPromise {
  console.log("check", msgTTSMap.element[needTTSString], needTTSString);
  val filepath = msgTTSMap.element[needTTSString];
  val task = runner.getTask(taskId);
  // A task that was dropped with no path yet still lands in the fail branch, which is what ends
  // the polling.
  if (task == null || filepath != null) {
    if (filepath == "fail" || filepath == null) {
      console.log("失败?");
      delay(5000).await();
      finishPlayTask(taskId);
      return@wrapUTSPromise;
    }
    runner.player.setSrc(filepath);
    // Prefers the doubao2.0 tone speed, then doubao1.0, then 1; closestSpeed snaps the chosen
    // value to a supported rate.
    val rate = closestSpeed(currentRole.value?.tone?.find({ it: Tone -> it.type == "doubao2.0" })?.speed ?: currentRole.value?.tone?.find({ it: Tone -> it.type == "doubao1.0" })?.speed ?: 1);
    runner.player.setPlaybackRate(rate);
    startPlayerPlayTimer();
    return@wrapUTSPromise;
  }
  delay(500).await();
  GenInitChatSyncPlayTask_checkPlayTask(msgTTSMap, needTTSString, runner, taskId, delay, currentRole, closestSpeed, startPlayerPlayTimer, finishPlayTask).await();
}
