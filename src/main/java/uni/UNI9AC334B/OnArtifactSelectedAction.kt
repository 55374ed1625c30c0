package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.BooleanRef

class OnArtifactSelectedAction(
    private val currentArtifact: Ref<Relic?>,
    private val currentScenarios: Ref<ScenarioProfile?>,
    private val activeComponent: Ref<String>,
    private val isJourneyEnded: BooleanRef,
    private val chat: Ref<Boolean>,
) : (String, String, String) -> Unit {
    /**
     * All three arguments are Strings, so they must stay in the order artifact, context,
     * artifactId to match the callee.
     */
    override fun invoke(
        artifact: String,
        context: String,
        artifactId: String,
    ) {
        setupLambda87GenOnArtifactSelectedFn(currentArtifact, currentScenarios, activeComponent, isJourneyEnded, chat, artifact, context, artifactId);
    }
}
