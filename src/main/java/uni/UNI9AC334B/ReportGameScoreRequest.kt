/*
 * Bundles a game score report: a topic id, a type, a numeric score and an untyped data payload,
 * each marked @JsonNotNull and set by the constructor.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ReportGameScoreRequest: UTSObject {
	@JsonNotNull
	open var topic_id: String
	@JsonNotNull
	open var type: String
	@JsonNotNull
	open var score: Number
	@JsonNotNull
	open var data: Any
	constructor(topic_id: String, type: String, score: Number, data: Any): super() {
		this.topic_id = topic_id
		this.type = type
		this.score = score
		this.data = data
	}
}
