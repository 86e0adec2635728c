/*
 * Mutable status snapshot for a bag: header text, tracking and progress arrays, a progress value,
 * and rating fields.
 */
package co.go.ralterix.version2.feed.model

class BagStatuses{

    var is_nps_done: Boolean = false
    var header_message: String? = null
    var tracking_list: Array<BagTrackingList>? = null
    var nps_rating: String? = null
    var flow_type: String? = null
    var is_delayed: String? = null
    var nps_string: String? = null
    var status_progress: Float? = 0.0f
    var progress_status: Array<BagProgressStatus>? = null

    /**
     * Arrays print by reference here, not by content, because string templates call
     * Array.toString.
     */
    override fun toString(): String{
        return "ClassPojo [is_nps_done = $is_nps_done, progress_status = $progress_status, status_progress = $status_progress, nps_string = $nps_string, is_delayed = $is_delayed, flow_type = $flow_type, nps_rating = $nps_rating, tracking_list = $tracking_list, header_message = $header_message]"
    }
}
