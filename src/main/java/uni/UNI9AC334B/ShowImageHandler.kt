package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal class ShowImageHandler (
    private val currentInlineImage: Ref<String>,
    private val activeComponent: Ref<String>
): Function2<String, String, UTSPromise<Unit>> {
    /**
     * Returns the callee's promise as it is, so callers can wait on its result.
     */
    override fun invoke(p1: String, p2: String): UTSPromise<Unit> {
            return (GenPagesRequestDemoSse.`setup$lambda$87$gen_showImage_fn`(currentInlineImage, activeComponent, p1, p2));
        }
};
