package co.go.ralterix.model;

/**
 * Reply to a reported issue. Nothing in it is read.
 */
public class ReportIssueResponse {


}
