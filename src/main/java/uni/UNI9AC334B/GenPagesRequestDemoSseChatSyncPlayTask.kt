/*
 * Runs one play or aside task: it shows the chat box, refreshes the role and stores a text message
 * unless audio is already playing, updates the aside or message content by event type, then awaits
 * checkPlay. checkPlay polls src every 500 ms until it is set. If src is "fail", it finishes the
 * task after 5 s. Otherwise it queues the task id, loads the cached audio into the runner's
 * player, sets the playback rate from the role's tone speed and starts the play timer. State moves
 * between the steps through the Ref holders passed in.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

internal suspend fun genPagesRequestDemoSseChatSyncPlayTask(chatBox: Ref<Boolean>, isPlayAudio: BooleanRef, currentRole: Ref<Speaker?>, currentRoleId: ObjectRef<String>, taskId: Number, eventType: String, msgAsidePlayHide: Ref<Boolean>, asideContent: Ref<String>, eventData: String, activeComponent: Ref<String>, currentMsgContent: Ref<String>, src: ObjectRef<String>, playTaskIdList: UTSArray<Number>, runner: SerialTaskRunner, closestSpeed: (speed: Number) -> Number, startPlayerPlayTimer: () -> Unit, delay: (ms: Number) -> UTSPromise<Unit>, finishPlayTask: (tid: Number) -> Unit, taskResolvedRef: ObjectRef<Ref<Boolean>?>): Unit {
    chatBox.value = true;
    // Role info is reloaded from currentRoleId only while isPlayAudio is false; a parse failure is
    // logged and leaves currentRole unchanged.
    if (!isPlayAudio.element) {
        try {
            currentRole.value = getRoleInfo(currentRoleId.element);
        }
         catch (e: Throwable) {
            console.log("[角色] 解析失败:", e);
        }
    }
    console.log("[play任务] 开始执行, taskId:", taskId);
    if (eventType == "aside") {
        msgAsidePlayHide.value = true;
        asideContent.value = eventData;
        if (activeComponent.value != "aside") {
            activeComponent.value = "aside";
        }
    } else if (eventType == "play") {
        msgAsidePlayHide.value = false;
        if (!isPlayAudio.element) {
            currentMsgContent.value = eventData;
        }
        // A play event clears the aside component only when aside is the active one, so any other
        // active component stays.
        if (activeComponent.value == "aside") {
            activeComponent.value = "none";
        }
    }
    console.log("[队列] 创建播放任务: ", eventData);
    if (!isPlayAudio.element) {
        val msg = DBMsg(v6() as String, "txt", currentRoleId.element, eventData);
        insertMsg(msg);
        await(Unit);
    }
    await(checkPlay(src, eventData, playTaskIdList, taskId, runner, currentRole, closestSpeed, startPlayerPlayTimer, delay, finishPlayTask, taskResolvedRef));
}
private fun checkPlay(src: ObjectRef<String>, eventData: String, playTaskIdList: UTSArray<Number>, taskId: Number, runner: SerialTaskRunner, currentRole: Ref<Speaker?>, closestSpeed: (speed: Number) -> Number, startPlayerPlayTimer: () -> Unit, delay: (ms: Number) -> UTSPromise<Unit>, finishPlayTask: (tid: Number) -> Unit, taskResolvedRef: ObjectRef<Ref<Boolean>?>): UTSPromise<Unit> = wrapUTSPromise {
    console.log("check", src.element, eventData);
    if (src.element == "") {
        // Source not ready yet: retry later unless the task was already resolved
        setTimeout(fun(){
            // Polling stops once taskResolvedRef holds a Ref whose value is true; a null holder
            // keeps the retries going.
            if (taskResolvedRef.element?.value == true) {
                return;
            }
            checkPlay(src, eventData, playTaskIdList, taskId, runner, currentRole, closestSpeed, startPlayerPlayTimer, delay, finishPlayTask, taskResolvedRef);
        }
        , 500);
        return@wrapUTSPromise;
    }
    // On fail the task is finished after delay(5000), so the queue still advances without playing
    // anything.
    if (src.element == "fail") {
        console.log("失败?");
        await(delay(5000));
        finishPlayTask(taskId);
        return@wrapUTSPromise;
    }
    playTaskIdList.push(taskId);
    runner.player.src = await(getFilefromUrlAddCache(src.element));
    // Speed defaults to 1 and also falls back to 1 when the matching tone has a null speed; for
    // example, a tone speed of 1.2 goes through closestSpeed before it becomes playbackRate.
    var speed: Number = 1;
    var doubao2Tone = currentRole.value?.tone?.find(fun(it): Boolean {
        return it.type == "doubao2.0";
    }
    );
    if (doubao2Tone != null) {
        speed = doubao2Tone.speed ?: 1;
    } else {
        // falls back to the 1.0 tone's speed
        var doubao1Tone = currentRole.value?.tone?.find(fun(it): Boolean {
            return it.type == "doubao1.0";
        }
        );
        if (doubao1Tone != null) {
            speed = doubao1Tone.speed ?: 1;
        }
    }
    runner.player.playbackRate = closestSpeed(speed);
    startPlayerPlayTimer();
}
