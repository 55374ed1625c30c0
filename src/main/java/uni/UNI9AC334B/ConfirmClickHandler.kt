package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

/**
 * Carries the same playback state as a choice click, with currentPopup in place of the choice
 * fields.
 */
internal class ConfirmClickHandler (
    private val currentPopup: Ref<PopupType>,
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
): Function0<Unit> {
    /**
     * There are no arguments, so the callee works only from the captured refs and lists.
     */
    override fun invoke() {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_onConfirmClick_fn`(currentPopup, activeComponent, isJourneyEnded, chat, currentInlineVideo, skipLock, stopPlayerPlayTimer, inlineTaskIdList, playTaskIdList, finishPlayTask, runner));
        }
};
