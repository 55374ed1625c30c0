package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

/**
 * Returns the shared function's promise directly, adding no handling of its own.
 */
class StudyRef(private val startClicked: Ref<Boolean>, private val goToCourse: KFunction<UTSPromise<Unit>>) : Function0<UTSPromise<Unit>> {
    override fun invoke(): UTSPromise<Unit> = GenPagesCourseCourseDetail.gen_study_fn(startClicked, goToCourse)
}
