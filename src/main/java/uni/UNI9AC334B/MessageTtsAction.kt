package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Binds currentMsgTTSFragment so callers get the text without passing arguments.
 */
class MessageTtsAction(
    private val currentMsgTTSFragment: Ref<String>,
) : () -> String {
    override fun invoke(): String {
        return setupLambda87GenMessageTtsFn(currentMsgTTSFragment);
    }
}
