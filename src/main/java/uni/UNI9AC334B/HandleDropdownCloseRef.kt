package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Shares state with any other wrapper built from the same showDropdown ref.
 */
class HandleDropdownCloseRef(private val showDropdown: Ref<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit = GenPagesCourseCourseDetail.gen_handleDropdownClose_fn(showDropdown)
}
