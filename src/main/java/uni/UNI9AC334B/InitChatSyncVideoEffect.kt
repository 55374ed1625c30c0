/*
 * Sets up an inline video effect by filling the video refs, with defaults for missing fields, and
 * storing a video message; a "block" effect leaves its task open with a callback that resets the
 * player, and any other effect completes at once.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun initChatSyncVideoEffect(
	currentInlineVideo: Ref<String>,
	effect: EffectType,
	activeComponent: Ref<String>,
	effectInlineVolume: Ref<Number>,
	effectInlineAutoplay: Ref<Number>,
	effectInlineDirection: Ref<Number>,
	currentRoleId: kotlin.jvm.internal.Ref.ObjectRef<String>,
	eventData: String,
	runner: SerialTaskRunner,
	taskId: Number,
	inlineTaskIdList: UTSArray<Number>
): Any {
	currentInlineVideo.value = effect.url ?: "";
	activeComponent.value = "video";
	if (effect.volume != null) {
		effectInlineVolume.value = effect.volume!!;
	} else {
		effectInlineVolume.value = 1;
	}
	if (effect.auto != null) {
		effectInlineAutoplay.value = effect.auto!!;
	} else {
		effectInlineAutoplay.value = 0;
	}
	if (effect.direction != null) {
		effectInlineDirection.value = effect.direction!!;
	} else {
		effectInlineDirection.value = 0;
	}
	// The message gets a fresh id and the effect url, or an empty string when the url is missing.
	insertMsg(DBMsg(v6() as String, "video", currentRoleId.element, effect.url ?: ""));
	await(Unit)
	if (effect.deed == "block") {
		// 阻塞型效果：注册内联回调，回调时复位视频组件
		console.log("[队列] 创建播放任务: ", eventData);
		runner.addInlineCallback(taskId = taskId, callback = {
			activeComponent.value = "none";
			currentInlineVideo.value = "";
		});
		// 把视频任务加入队列
		return inlineTaskIdList.push(taskId);
	} else {
		// Non-blocking effects finish here, so the runner does not wait for playback.
		runner.completeTask(taskId = taskId);
	}
	return Unit
}
