package co.go.ralterix.version2.feed.model

/**
 *  list of issues for reporting a bag
 */
class BagReportList{

    /**
     * A nullable Boolean: absent differs from false, so compare with true.
     */
    val success: Boolean? = null

    val issues: Array<BagReportIssue>? = null

}
