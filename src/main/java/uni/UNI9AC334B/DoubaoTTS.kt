package uni.UNI9AC334B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniFileSystemManager.FileManagerSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManagerFail
import uts.sdk.modules.DCloudUniFileSystemManager.WriteFileOptions

// One clip per model, voice and text: the name is the sha1 of the three.
private fun ttsFileName(text: String, speakerId: String, model: String): String {
    val digest = java.security.MessageDigest.getInstance("SHA-1").digest((model + "|" + speakerId + "|" + text).toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { String.format("%02x", it) } + ".wav"
}

/** Where a synthesised sentence is kept: <assetsCachePath>/<scenario>/file/tts/<name>. */
fun genTTSFilePath(text: String, speakerId: String, scenarioCode: String, model: String): String {
    return assetsCachePath + "/" + scenarioCode + "/file/tts/" + ttsFileName(text, speakerId, model)
}

/** Where a pre-generated clip of the sentence would be published for download. */
fun getTTSFileUrl(text: String, speakerId: String, scenarioCode: String, model: String): String {
    return "https://static.app.example/" + scenarioCode + "/file/tts/" + ttsFileName(text, speakerId, model)
}

/** Synthesises [text] with the doubao 1.0 voice [speakerId] into [localPath] and resolves the path. */
fun doubaoTTS(text: String, speakerId: String, localPath: String): UTSPromise<String> {
    return synthesize(text, speakerId, localPath, TTSSynthesizeOptions(format = "wav", sampleRate = 16000, model = "doubao1.0"))
}

/** The same with the doubao 2.0 voices, over the HTTP interface. */
fun doubaoTTS2HTTP(text: String, speakerId: String, localPath: String): UTSPromise<String> {
    return synthesize(text, speakerId, localPath, TTSSynthesizeOptions(format = "wav", sampleRate = 24000, model = "doubao2.0"))
}

// The speech service answers a TTSJsonResponse with the audio as base64 in data. Its concurrency
// limit rejects as {"errMsg":"concurrence-error"}, which callers retry.
private fun synthesize(text: String, speakerId: String, localPath: String, options: TTSSynthesizeOptions): UTSPromise<String> {
    return UTSPromise(fun(resolve: (String) -> Unit, reject: (Any?) -> Unit) {
        val body = _uO("text" to text, "speaker" to speakerId, "format" to options.format, "sample_rate" to options.sampleRate, "model" to options.model)
        request("POST", config.BOWU_BASE_URL + "/tts/synthesize", body, TTSJsonResponseToken1()).then(fun(res: TTSJsonResponse) {
            val audio = res.data
            if (!numberEquals(res.code, 0) || audio == null) {
                reject(UTSError(res.message))
                return
            }
            val dir = localPath.substring(0, localPath.lastIndexOf("/"))
            try {
                fs.accessSync(dir)
            } catch (e: Throwable) {
                fs.mkdirSync(dir, true)
            }
            fs.writeFile(WriteFileOptions(filePath = localPath, data = audio, encoding = "base64", success = fun(_: FileManagerSuccessResult) {
                resolve(localPath)
            }, fail = fun(err: FileSystemManagerFail) {
                reject(err)
            }))
        }).`catch`(fun(err: Any?) {
            reject(if (err is UTSError && err.message == "concurrence-error") _uO("errMsg" to "concurrence-error") else err)
        })
    })
}
