package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Forwards the string to the page handler along with the shared state boxes.
 */
internal class CanvasDeedHandler (
    private val isJourneyEnded: kotlin.jvm.internal.Ref.BooleanRef,
    private val chat: Ref<Boolean>
): Function1<String, Unit> {
    override fun invoke(p1: String) {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_onCanvasDeed_fn`(isJourneyEnded, chat, p1));
        }
};
