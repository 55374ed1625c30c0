package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError

/** The size of the image at [path], as a promise; it rejects with the media error. */
fun getImageInfo(path: String): UTSPromise<GetImageInfoSuccess> {
    return UTSPromise(fun(resolve: (GetImageInfoSuccess) -> Unit, reject: (Any?) -> Unit) {
        io.dcloud.uniapp.extapi.getImageInfo(GetImageInfoOptions(src = path, success = fun(res: GetImageInfoSuccess) {
            resolve(res)
        }, fail = fun(err: IMediaError) {
            reject(err)
        }))
    })
}
