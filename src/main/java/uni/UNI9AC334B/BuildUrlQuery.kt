/*
 * Joins percent-encoded key=value pairs with "&"; only the first two entries of each inner array
 * are read, and an empty array gives "".
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.encodeURIComponent

// 由键值对数组拼出查询串，例如 [["a","1"],["b","x y"]] → "a=1&b=x%20y"
fun buildUrlQuery(params: UTSArray<UTSArray<String>>): String {
    return params.map(fun(p: UTSArray<String>): String {
        return encodeURIComponent(p[0])!! + "=" + encodeURIComponent(p[1])!!
    }).join("&")
}
