package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

// Function reference to the choice question's local showCorrectIcon function
internal class ShowCorrectIconReference(
  private val props: GenComponentsChoiceQuestionChoiceQuestion,
  private val isAnswered: Ref<Boolean>,
  private val isCorrectAnswer: KFunction<Boolean>,
  private val selectedOption: Ref<Number>
) : (Number) -> Boolean {
  /**
   * Passes the Ref objects rather than their values, so the shared function reads current state on
   * every call.
   */
  override operator fun invoke(index: Number): Boolean {
    return GenComponentsChoiceQuestionChoiceQuestion.`setup$lambda$18$gen_showCorrectIcon_fn`(props, isAnswered, isCorrectAnswer, selectedOption, index)
  }
}
