package co.go.ralterix.model;

import java.util.ArrayList;

/**
 * The issues that can be reported for a bag.
 */
public class ReportIssueList {

    private ArrayList<Issues> issues;

    public ArrayList<Issues> getIssues() {
        return issues;
    }
}
