package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * tripLoadHideTimer is a shared box, so a value the callee stores in it outlives this call.
 */
internal class TripLoadReachedFullHandler (
    private val tripLoadHideTimer: kotlin.jvm.internal.Ref.ObjectRef<Number>,
    private val tripLoadOverlayShow: Ref<Boolean>
): Function0<Unit> {
    override fun invoke() {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_onTripLoadReachedFull_fn`(tripLoadHideTimer, tripLoadOverlayShow));
        }
};
