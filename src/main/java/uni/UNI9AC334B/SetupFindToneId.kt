package uni.UNI9AC334B

/**
 * Captures defaultSpeakerId once so each lookup passes only the tone.
 */
fun setupFindToneId(defaultSpeakerId: String): (String) -> Tone = fun(uTone: String): Tone {
	return gen_findToneId_fn(defaultSpeakerId, uTone)
};
