package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map

internal class LottieEndedHandler (
    private val currentLottieTaskId: Ref<Number?>,
    private val lottieRemainingCountMap: Map<Number, Number>,
    private val lottieAction: Ref<String?>,
    private val lottieVisible: Ref<Boolean>
): Function0<Unit> {
    /**
     * The count map is passed by reference, so any changes the callee makes carry over between
     * calls.
     */
    override fun invoke() {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_onLottieEnded_fn`(currentLottieTaskId, lottieRemainingCountMap, lottieAction, lottieVisible));
        }
};
