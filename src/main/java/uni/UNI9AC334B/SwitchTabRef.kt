package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Both refs are captured once; only the index changes per call.
 */
class SwitchTabRef(private val activeTab: Ref<Number>, private val targetScrollView: Ref<String>) : Function1<Number, Unit> {
    override fun invoke(index: Number): Unit = GenPagesCourseCourseDetail.gen_switchTab_fn(activeTab, targetScrollView, index)
}
