package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniMedia.GetVideoInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetVideoInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError

/** The size and poster of the video at [path], as a promise; it rejects with the media error. */
fun getVideoInfo(path: String): UTSPromise<GetVideoInfoSuccess> {
    return UTSPromise(fun(resolve: (GetVideoInfoSuccess) -> Unit, reject: (Any?) -> Unit) {
        io.dcloud.uniapp.extapi.getVideoInfo(GetVideoInfoOptions(src = path, success = fun(res: GetVideoInfoSuccess) {
            resolve(res)
        }, fail = fun(err: IMediaError) {
            reject(err)
        }))
    })
}
