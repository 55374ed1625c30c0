package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * timeHandle is an ObjectRef box, so a number the callee stores in it stays visible to every
 * holder of that box.
 */
internal class SendHandler (
    private val currentUserMsgContent: Ref<String>,
    private val timeHandle: kotlin.jvm.internal.Ref.ObjectRef<Number>,
    private val currentInlineImage: Ref<String>,
    private val currentInlineVideo: Ref<String>,
    private val activeComponent: Ref<String>,
    private val isJourneyEnded: kotlin.jvm.internal.Ref.BooleanRef,
    private val chat: Ref<Boolean>
): Function1<String, Unit> {
    /**
     * The sent text is passed last.
     */
    override fun invoke(p1: String) {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_onSend_fn`(currentUserMsgContent, timeHandle, currentInlineImage, currentInlineVideo, activeComponent, isJourneyEnded, chat, p1));
        }
};
