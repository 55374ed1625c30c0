/*
 * Shows an effect's image as the background, using a locally cached copy when possible, clears any
 * background video, then marks the runner's task complete.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun applyBackgroundEffect(
    effect: EffectType,
    currentBGVideo: Ref<String>,
    currentBGImage: Ref<String?>,
    runner: SerialTaskRunner,
    taskId: Number,
) {
    val url = effect.url
    // A null or empty url is copied straight to the image without caching, so the image becomes
    // null or "".
    if (url == null || url == "") {
        currentBGVideo.value = "";
        currentBGImage.value = effect.url;
    } else {
        try {
            val effectFilePath = getFilefromUrlAddCache(url).await();
            currentBGVideo.value = "";
            currentBGImage.value = effectFilePath;
        } catch (e: Throwable) {
            // Fall back to the remote URL when caching fails
            console.error("背景图片缓存失败:", e);
            currentBGVideo.value = "";
            currentBGImage.value = effect.url;
        }
    }
    // This runs on every path because the catch absorbs caching errors, so the runner is always
    // told the task finished.
    runner.completeTask(taskId);
}
