/*
 * Runs one serial Lottie task. It takes the shared animation refs over from any other task, then
 * loads or clears the animation, and finally plays the effect's audio before it reports completion
 * to the SerialTaskRunner. Both count maps are keyed by taskId and start at repeat minus one.
 * Audio repeats are chained through onEnded callbacks: playAudio creates a fresh InnerAudioContext
 * for each play, and playAudioEnded destroys it and then either replays with the count lowered by
 * one or deletes the task's audio entry.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.createInnerAudioContext
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.Map
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.dec
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniCreateInnerAudioContext.InnerAudioContext

/**
 * Lottie 任务：切换动画资源，并按重复次数播放音频
 */
class LottieTaskCoroutine (
    private val taskId: Number,
    private val effect: EffectType,
    private val currentLottieTaskId: Ref<Number?>,
    private val lottieRemainingCountMap: Map<Number, Number>,
    private val lottieAudioRemainingCountMap: Map<Number, Number>,
    private val lottieAction: Ref<String>,
    private val lottieVisible: Ref<Boolean>,
    private val lottiePath: Ref<String>,
    private val lottieAutoplay: Ref<Boolean>,
    private val lottieLoop: Ref<Boolean>,
    private val runner: SerialTaskRunner
) {
    suspend fun invoke() {
        console.log("[Lottie] 开始处理, taskId:",taskId,"url:", effect.url, "url2nd:", effect.url2nd, "repeat:", effect.repeat);
        val previousTaskId = currentLottieTaskId.value
        // A different id still held in currentLottieTaskId means another task owns the view, so
        // its counts are dropped and its animation is stopped and hidden before this task takes
        // over.
        if (previousTaskId != null && !numberEquals(previousTaskId, taskId)) {
            console.log("[Lottie] 检测到新任务", taskId, "正在停止旧任务", previousTaskId);
            lottieRemainingCountMap.delete(previousTaskId);
            lottieAudioRemainingCountMap.delete(previousTaskId);
            lottieAction.value = "stop";
            lottieVisible.value = false;
        }
        currentLottieTaskId.value = taskId;
        if (effect.url != null && effect.url != "") {
            console.log("[Lottie] 设置动画资源:", effect.url);
            lottiePath.value = effect.url!!;
            lottieAutoplay.value = true;
            lottieLoop.value = false;
            // Counts are the plays left after the first one: repeat 3 stores 2, and a missing
            // repeat stores 0.
            lottieRemainingCountMap.set(taskId, (effect.repeat ?: 1) - 1);
            lottieAudioRemainingCountMap.set(taskId, (effect.repeat ?: 1) - 1);
            // Showing and playing wait until the next tick, after the path and flags above have
            // been applied.
            nextTick(fun(){
                lottieVisible.value = true;
                lottieAction.value = "play";
            });
        } else {
            console.log("[Lottie] url为空，清除动画");
            lottieVisible.value = false;
            lottiePath.value = "";
            // Clearing the current id means the next task sees no previous owner and skips the
            // stop step.
            currentLottieTaskId.value = null;
            lottieRemainingCountMap.delete(taskId);
            lottieAudioRemainingCountMap.delete(taskId);
        }
        if (effect.url2nd == null || effect.url2nd == "") {
            console.log("[Lottie] 无音频资源");
            console.log("[Lottie] 任务完成");
            runner.completeTask(taskId);
            return;
        }
        // Stays the raw url2nd when the cached download fails or does not yield a String.
        var audioFilePathlottie: String = effect.url2nd!!;
        try {
            val cachedPathPromise =
                getFilefromUrlAddCache(effect.url2nd!!)
            val cachedPath = await(cachedPathPromise);
            try {
                console.log("lottie Play 音频文件路径：", cachedPath);
                audioFilePathlottie = cachedPath
            }
            catch (error: Throwable) {
                console.log(error)
            }
        }
        catch (error: Throwable) {
            console.log(error)
        }
        // Completion is reported once the first play has started, and later repeats run on their
        // own callbacks.
        playAudio((effect.repeat ?: 1) - 1, audioFilePathlottie, lottieAudioRemainingCountMap, taskId);
        console.log("[Lottie] 任务完成");
        runner.completeTask(taskId);
    }
    private fun playAudio(audioCount: Number, audioFilePathlottie: String, countMap: Map<Number, Number>, taskId: Number) {
        // A negative count means no plays were asked for, as with repeat 0.
        if (audioCount < 0) {
            console.log("[Lottie] 音频循环次数已用完");
            return;
        }
        val innerAudioContext = createInnerAudioContext()
        innerAudioContext.obeyMuteSwitch = false
        innerAudioContext.src = audioFilePathlottie;
        console.log(audioFilePathlottie);
        innerAudioContext.play();
        innerAudioContext.onEnded(fun(_){
            playAudioEnded(audioCount, innerAudioContext, countMap, taskId, audioFilePathlottie)
        });
        // An error destroys this context, and no further repeat is started.
        innerAudioContext.onError(fun(_){
            innerAudioContext.destroy();
        });
    }
    private fun playAudioEnded(audioCount: Number, innerAudioContext: InnerAudioContext, countMap: Map<Number, Number>, taskId: Number, audioFilePathlottie: String) {
        // Example: starting at 2, plays run with counts 2, 1 and 0, which is three in all, and the
        // audio map entry is deleted after the last one. A task whose entry was deleted, because a
        // newer task took over, plays no more.
        if (audioCount > 0 && countMap.has(taskId)) {
            innerAudioContext.destroy();
            playAudio(audioCount.dec(), audioFilePathlottie, countMap, taskId);
        } else {
            innerAudioContext.destroy();
            countMap.delete(taskId);
        }
    }
}
