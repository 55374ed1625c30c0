/*
 * Copies a background-video effect into reactive refs: the cached file path (or an empty string
 * when there is no url), a repeat flag reduced to 1 or 0, and a volume that defaults to 0. It then
 * completes the task.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

suspend fun GenInitChatSyncBgVideo(
  effect: EffectType,
  currentBGVideo: io.dcloud.uniapp.vue.Ref<String>,
  effectRepeat: io.dcloud.uniapp.vue.Ref<Number>,
  effectBGVolume: io.dcloud.uniapp.vue.Ref<Number>,
  runner: SerialTaskRunner,
  taskId: Number
): Unit {
  if (effect.url == null) {
    currentBGVideo.value = "";
  } else {
    currentBGVideo.value = getFilefromUrlAddCache(effect.url!!).await();
  }
  if (effect.repeat != null) {
    // Only exactly 1 counts as repeating, so repeat 3 yields 0.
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
  runner.completeTask(taskId);
}
