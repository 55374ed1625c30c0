package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

internal class SetTripLoadProgressHandler (
    private val tripLoadProgress: Ref<Number>
): Function1<Number, Unit> {
    /**
     * The value is passed through unchecked, and no range is enforced here.
     */
    override fun invoke(p1: Number) {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_setTripLoadProgress_fn`(tripLoadProgress, p1));
        }
};
