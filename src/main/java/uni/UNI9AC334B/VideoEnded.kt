package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.reflect.KFunction

/**
 * Captures all the state gen_videoEnded_fn needs, so it can be handed over as a no-argument
 * callback.
 */
private class VideoEnded(private val currentInlineVideo: Ref<String>, private val skipLock: BooleanRef, private val stopPlayerPlayTimer: KFunction<Unit>, private val inlineTaskIdList: UTSArray<Number>, private val playTaskIdList: UTSArray<Number>, private val finishPlayTask: KFunction<Unit>, private val runner: SerialTaskRunner) : () -> Unit {
    override fun invoke() {
        GenPagesRequestDemoSse.gen_videoEnded_fn(currentInlineVideo, skipLock, stopPlayerPlayTimer, inlineTaskIdList, playTaskIdList, finishPlayTask, runner)
    }
}
