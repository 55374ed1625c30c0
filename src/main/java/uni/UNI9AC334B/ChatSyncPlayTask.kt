/*
 * Runs one queued chat playback step. For a non-empty message, it appends the text and polls the
 * shared TTS map until that message's audio is ready. A usable result loads into the runner's
 * player, at a rate taken from the role's tone speed. A fail marker or a vanished task ends the
 * task after five seconds. Every outcome resets the first-message flag, the TTS map and the inline
 * media.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

internal suspend fun chatSyncPlayTask(
	chatBox: Ref<Boolean>,
	playTaskIdList: UTSArray<Number>,
	taskId: Number,
	lastMsgStr: String,
	currentRole: Ref<Speaker?>,
	currentRoleId: kotlin.jvm.internal.Ref.ObjectRef<String>,
	msgAsidePlayHide: Ref<Boolean>,
	msgIsResolved: kotlin.jvm.internal.Ref.BooleanRef,
	currentMsgContent: Ref<String>,
	isFirstMsg: kotlin.jvm.internal.Ref.BooleanRef,
	msgTTSMap: kotlin.jvm.internal.Ref.ObjectRef<Map<String, String>>,
	currentInlineImage: Ref<String?>,
	currentInlineVideo: Ref<String?>,
	runner: SerialTaskRunner,
	delay: (value: Int) -> UTSPromise<Unit>,
	closestSpeed: (speed: Number) -> Number,
	startPlayerPlayTimer: () -> Unit,
	finishPlayTask: (taskId: Number) -> Unit
) {
	chatBox.value = true
	playTaskIdList.push(taskId)
	//创建播放任务
	if (lastMsgStr != "") {
		try {
			// If the role lookup fails, the error is only logged, currentRole keeps its previous
			// value and playback goes on.
			currentRole.value = getRoleInfo(currentRoleId.element)
		} catch (e: Throwable) {
			console.log("[角色] 解析失败:", e)
		}
		msgAsidePlayHide.value = false
		msgIsResolved.element = false
		console.log("[队列] 创建播放任务: ", lastMsgStr)
		//更新文本
		currentMsgContent.value += lastMsgStr
		//tts
		// 轮询TTS结果：未就绪时每500ms重试一次（重试不等待）
		fun check(): UTSPromise<Unit> {
			return wrapUTSPromise(suspend w@{
				var ttsResult = msgTTSMap.element.get(lastMsgStr)
				var taskItem = runner.getTask(taskId)
				console.log("check", ttsResult, lastMsgStr)
				console.log("taskItem", taskItem)
				// Takes a final branch once audio has arrived or the task has left the runner;
				// otherwise it waits and polls again below.
				if (taskItem == null || ttsResult != null) {
					// A null result gets here only when the task is gone, and it is handled the
					// same way as "fail".
					if (ttsResult != "fail" && ttsResult != null) {
						// 临时修改src 触发播放
						runner.player.src = ttsResult
						var speed: Number = 1
						val toneV2 = currentRole.value?.tone?.find(fun(it: Tone): Boolean {
							return it.type == "doubao2.0"
						})
						// A 2.0 tone wins; for example, with no 2.0 tone and a 1.0 tone at speed
						// 1.5, 1.5 goes to closestSpeed, and with no tones at all it stays 1.
						if (toneV2 !== null) {
							speed = toneV2.speed ?: 1
						} else {
							// falls back to the 1.0 tone's speed
							val toneV1 = currentRole.value?.tone?.find(fun(it: Tone): Boolean {
								return it.type == "doubao1.0"
							})
							if (toneV1 !== null) {
								speed = toneV1.speed ?: 1
							}
						}
						speed = closestSpeed(speed)
						runner.player.playbackRate = speed
						startPlayerPlayTimer()
						isFirstMsg.element = true
						// Unlike the failure branch, this path does not complete the task in the
						// runner.
						msgTTSMap.element.clear()
						currentInlineImage.value = null
						currentInlineVideo.value = ""
						return@w
					} else {
						console.log("失败?")
						await(delay(5000))
						finishPlayTask(taskId)
						isFirstMsg.element = true
						msgTTSMap.element.clear()
						currentInlineImage.value = null
						currentInlineVideo.value = ""
						runner.completeTask(taskId)
						return@w
					}

				}
				await(delay(500))
				check()
			})
		}
		await(check())
	} else {
		//重置
		//reset state
		isFirstMsg.element = true
		msgTTSMap.element.clear()
		currentInlineImage.value = null
		currentInlineVideo.value = ""
		runner.completeTask(taskId)
	}
}
