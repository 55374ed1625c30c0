package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

internal class OpenMapHandler (
    private val showMapDialogOverlay: Ref<Boolean>
): Function0<Unit> {
    /**
     * Only the overlay flag is forwarded, and nothing else is read.
     */
    override fun invoke() {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_openMap_fn`(showMapDialogOverlay));
        }
};
