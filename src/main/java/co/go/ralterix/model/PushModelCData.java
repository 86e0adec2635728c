/*
 * Write-only holder: device_id and contact_list have setters but no getters.
 */
package co.go.ralterix.model;

import java.util.List;

public class PushModelCData {
    private String device_id;

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    private List<CDataItem> contact_list;

    public void setContactList(List<CDataItem> contact_list) {
        this.contact_list = contact_list;
    }
}
