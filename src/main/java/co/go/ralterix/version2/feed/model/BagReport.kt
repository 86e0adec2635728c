/*
 * Mutable holder for a report on one bag: ids, email, issue text, slug and subject.
 */
package co.go.ralterix.version2.feed.model

class BagReport{

    var bag_id: String? = null
    var user_email_id: String? = null
    var issue_text: String? = null
    var issue_slug: String? = null
    var subject_line: String? = null

}
