package uni.UNI9AC334B

/** The speaker named [role] in the trip's scenario (name, icon, voices), or null. */
fun getRoleInfo(role: String): Speaker? {
    if (state.currentScenarioIndex.toInt() >= state.scenarios.length.toInt()) {
        return null
    }
    return state.scenarios[state.currentScenarioIndex].speaker.find(fun(speaker: Speaker): Boolean {
        return speaker.role == role
    })
}
