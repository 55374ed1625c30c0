package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.reflect.KFunction

/**
 * Wraps manual skip as a () -> Unit. skipLock is a shared BooleanRef, so every holder of it sees
 * the same flag.
 */
class ManualSkipAction(
    private val skipLock: BooleanRef,
    private val currentInlineVideo: Ref<String>,
    private val stopPlayerPlayTimer: KFunction<Unit>,
    private val inlineTaskIdList: UTSArray<Number>,
    private val playTaskIdList: UTSArray<Number>,
    private val finishPlayTask: KFunction<Unit>,
    private val runner: SerialTaskRunner,
) : () -> Unit {
    override fun invoke() {
        setupLambda87GenManualSkipFn(skipLock, currentInlineVideo, stopPlayerPlayTimer, inlineTaskIdList, playTaskIdList, finishPlayTask, runner);
    }
}
