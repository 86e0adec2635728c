/*
 * Pairs a user id with a list of contact strings, keeping the caller's list reference; it has no
 * accessors.
 */
package co.go.ralterix.model;

import java.util.List;

public class InviteContactsRequest {

    private String user_id;
    private List<String> contact_list;

    public InviteContactsRequest(String user_id, List<String> contact_list) {
        this.user_id = user_id;
        this.contact_list = contact_list;
    }
}
