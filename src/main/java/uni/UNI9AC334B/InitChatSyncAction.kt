package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

/**
 * Holds the page's refs and callbacks so that chat-sync setup can be passed around as a plain
 * no-argument function. The BooleanRef and ObjectRef fields are mutable holders shared by
 * reference, so any write through them is seen by every other holder of the same object.
 */
class InitChatSyncAction(
    private val chatSync: ChatSyncConnection,
    private val setTripLoadProgress: KFunction<Unit>,
    private val bumpTripLoadProgress: KFunction<Unit>,
    private val isJourneyEnded: BooleanRef,
    private val currentMsgContent: Ref<String>,
    private val currentMsgTTSFragment: Ref<String>,
    private val immediateMsgContent: Ref<String>,
    private val currentIsMessage: BooleanRef,
    private val messageTTS: KFunction<String>,
    private val findToneId: KFunction<Tone?>,
    private val runner: SerialTaskRunner,
    private val effectDeed: Ref<String>,
    private val effectRepeat: Ref<Number>,
    private val fs: FileSystemManager?,
    private val delay: KFunction<UTSPromise<Unit>>,
    private val currentRoleId: ObjectRef<String>,
    private val playTaskIdList: UTSArray<Number>,
    private val currentRole: Ref<Speaker>,
    private val msgAsidePlayHide: Ref<Boolean>,
    private val closestSpeed: KFunction<Number>,
    private val startPlayerPlayTimer: KFunction<Unit>,
    private val finishPlayTask: KFunction<Unit>,
    private val chatBox: Ref<Boolean>,
    private val currentInlineImage: Ref<String>,
    private val currentInlineVideo: Ref<String>,
    private val actionTrip: BooleanRef,
    private val openMap: KFunction<Unit>,
    private val chat: Ref<Boolean>,
    private val showImage: KFunction<UTSPromise<Unit>>,
    private val asideContent: Ref<String>,
    private val activeComponent: Ref<String>,
    private val currentBGVideo: Ref<String>,
    private val currentBGImage: Ref<String?>,
    private val effectBGVolume: Ref<Number>,
    private val effectInlineVolume: Ref<Number>,
    private val effectInlineAutoplay: Ref<Number>,
    private val effectInlineDirection: Ref<Number>,
    private val inlineTaskIdList: UTSArray<Number>,
    private val currentLottieTaskId: Ref<Number?>,
    private val lottieRemainingCountMap: Map<Number, Number>,
    private val lottieaudioRemainingCountMap: Map<Number, Number>,
    private val lottieAction: Ref<String>,
    private val lottieVisible: Ref<Boolean>,
    private val lottiePath: Ref<String>,
    private val lottieAutoplay: Ref<Boolean>,
    private val lottieLoop: Ref<Boolean>,
    private val currentGame: Ref<GameMsgType?>,
    private val currentChoice: Ref<QuestionType?>,
    private val canvasUrl: Ref<String>,
    private val canvasVisible: Ref<Boolean>,
    private val canvasMsg: Ref<String>,
    private val currentPreset: Ref<PresetType?>,
    private val currentPopup: Ref<PopupType?>,
) : () -> Unit {
    // Each call passes the same captured objects again, so repeated calls act on the same shared
    // state.
    override fun invoke() {
        // Arguments are forwarded by position in the setup function's order. Many share a type,
        // such as Ref<String>, Ref<Boolean> and KFunction<Unit>, so swapping two still compiles
        // but wires in the wrong state.
        setupLambda87GenInitChatSyncFn(chatSync, setTripLoadProgress, bumpTripLoadProgress, isJourneyEnded, currentMsgContent, currentMsgTTSFragment, immediateMsgContent, currentIsMessage, messageTTS, findToneId, runner, effectDeed, effectRepeat, fs, delay, currentRoleId, playTaskIdList, currentRole, msgAsidePlayHide, closestSpeed, startPlayerPlayTimer, finishPlayTask, chatBox, currentInlineImage, currentInlineVideo, actionTrip, openMap, chat, showImage, asideContent, activeComponent, currentBGVideo, currentBGImage, effectBGVolume, effectInlineVolume, effectInlineAutoplay, effectInlineDirection, inlineTaskIdList, currentLottieTaskId, lottieRemainingCountMap, lottieaudioRemainingCountMap, lottieAction, lottieVisible, lottiePath, lottieAutoplay, lottieLoop, currentGame, currentChoice, canvasUrl, canvasVisible, canvasMsg, currentPreset, currentPopup);
    }
}
