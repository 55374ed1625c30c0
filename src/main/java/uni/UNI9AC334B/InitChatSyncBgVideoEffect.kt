/*
 * Loads an effect's background video, repeat flag and volume into refs, then completes the task so
 * the runner's queue can advance; any absent field resets its ref.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

suspend fun initChatSyncBgVideoEffect(
	effect: EffectType,
	currentBGVideo: Ref<String>,
	effectRepeat: Ref<Number>,
	effectBGVolume: Ref<Number>,
	runner: SerialTaskRunner,
	taskId: Number
): Unit {
	if (effect.url == null) {
		currentBGVideo.value = "";
	} else {
		currentBGVideo.value = await(getFilefromUrlAddCache(effect.url!!));
	}
	if (effect.repeat != null) {
		// Repeat is reduced to a flag: 1 stays 1, and any other value, such as 3, becomes 0.
		if (numberEquals(effect.repeat, 1)) {
			effectRepeat.value = 1;
		} else {
			effectRepeat.value = 0;
		}
	} else {
		effectRepeat.value = 0;
	}
	if (effect.volume != null) {
		effectBGVolume.value = effect.volume!!;
	} else {
		effectBGVolume.value = 0;
	}
	runner.completeTask(taskId = taskId);
}
