package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

/**
 * isJourneyEnded and skipLock are shared BooleanRef boxes, so changes the callee makes to them
 * last beyond this call.
 */
internal class ChoiceClickHandler (
    private val choiceLoading: Ref<Boolean>,
    private val currentChoice: Ref<QuestionType>,
    private val activeComponent: Ref<String>,
    private val isJourneyEnded: kotlin.jvm.internal.Ref.BooleanRef,
    private val chat: Ref<Boolean>,
    private val currentInlineVideo: Ref<String>,
    private val skipLock: kotlin.jvm.internal.Ref.BooleanRef,
    private val stopPlayerPlayTimer: KFunction<Unit>,
    private val inlineTaskIdList: UTSArray<Number>,
    private val playTaskIdList: UTSArray<Number>,
    private val finishPlayTask: KFunction<Unit>,
    private val runner: SerialTaskRunner
): Function2<Number, Number, Unit> {
    /**
     * Both arguments are passed on unchanged and in order, after the captured state.
     */
    override fun invoke(p1: Number, p2: Number) {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_onChoiceClick_fn`(choiceLoading, currentChoice, activeComponent, isJourneyEnded, chat, currentInlineVideo, skipLock, stopPlayerPlayTimer, inlineTaskIdList, playTaskIdList, finishPlayTask, runner, p1, p2));
        }
};
