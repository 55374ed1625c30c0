/*
 * Applies a background-audio effect to the runner's shared bgplayer: a missing or empty url stops
 * playback, otherwise the cached local file is loaded, given a loop setting and played, and the
 * task is then marked complete.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

suspend fun GenInitChatSyncBgAudio(
  effect: EffectType,
  runner: SerialTaskRunner,
  taskId: Number
): Unit {
  if (effect.url == null || effect.url == "") {
    console.log("[背景音频] 停止播放");
    runner.bgplayer.stop();
    runner.completeTask(taskId);
    return;
  }
  val filepath = getFilefromUrlAddCache(effect.url!!).await();
  console.log("[背景音频] 设置音频源:", filepath);
  runner.bgplayer.setSrc(filepath);
  // A null repeat loops and repeat 0 turns looping off; any other value keeps whatever loop
  // setting earlier calls left.
  if (effect.repeat != null) {
    if (numberEquals(effect.repeat, 0)) {
      console.log("[背景音频] 设置循环: false");
      runner.bgplayer.setLoop(false);
    }
  } else {
    console.log("[背景音频] 设置循环: true");
    runner.bgplayer.setLoop(true);
  }
  console.log("[背景音频] 开始播放");
  runner.bgplayer.play();
  runner.completeTask(taskId);
}
