/*
 * Describes one report entry with required id, image, title, date, user and trip id strings;
 * reportUrl and courseDetail are optional and stay null when the constructor is called without
 * them.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ReportItem: UTSObject {
	@JsonNotNull
	open var id: String
	@JsonNotNull
	open var imageUrl: String
	@JsonNotNull
	open var title: String
	@JsonNotNull
	open var date: String
	@JsonNotNull
	open var user: String
	@JsonNotNull
	open var tripId: String
	open var reportUrl: String? = null
	open var courseDetail: ICourse? = null
	constructor(id: String, imageUrl: String, title: String, date: String, user: String, tripId: String, reportUrl: String? = null, courseDetail: ICourse? = null): super() {
		this.id = id
		this.imageUrl = imageUrl
		this.title = title
		this.date = date
		this.user = user
		this.tripId = tripId
		this.reportUrl = reportUrl
		this.courseDetail = courseDetail
	}
}
