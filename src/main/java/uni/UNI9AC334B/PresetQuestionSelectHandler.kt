package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

/**
 * Carries the same playback state as a choice click, with currentPresetText in place of the choice
 * fields.
 */
internal class PresetQuestionSelectHandler (
    private val currentPresetText: Ref<String?>,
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
): Function2<Number, String, Unit> {
    /**
     * The number and the text follow the captured state, in the order they were received.
     */
    override fun invoke(p1: Number, p2: String) {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_presetQuestionSelect_fn`(currentPresetText, activeComponent, isJourneyEnded, chat, currentInlineVideo, skipLock, stopPlayerPlayTimer, inlineTaskIdList, playTaskIdList, finishPlayTask, runner, p1, p2));
        }
};
