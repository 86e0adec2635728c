/*
 * Top-level feed response: an ordered list of FeedGroups with paging, a model string, a net
 * promoter score block and an in-app campaign, all reached through plain getters and setters.
 */
package co.go.ralterix.version2.feed.model;

import co.go.ralterix.model.InAppCampaignModel;
import co.go.ralterix.model.NetPromoterScore;

import java.util.ArrayList;

public class Feed {

    private ArrayList<FeedGroup> groups;
    /**
     * This uses this package's Page, not the co.go.ralterix.model.Page used by BrowseByModel and
     * CouponList.
     */
    private Page page;
    private String model;
    private NetPromoterScore nps;

    public InAppCampaignModel getCampaign() {
        return campaign;
    }

    public void setCampaign(InAppCampaignModel campaign) {
        this.campaign = campaign;
    }

    private InAppCampaignModel campaign;

    public NetPromoterScore getNps() {
        return nps;
    }

    public void setNps(NetPromoterScore nps) {
        this.nps = nps;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * The groups list is exposed under the name feed_groups; the getter returns the stored list
     * itself, so editing it changes the feed.
     */
    public ArrayList<FeedGroup> getFeed_groups() {
        return groups;
    }

    public void setFeed_groups(ArrayList<FeedGroup> feed_groups) {
        this.groups = feed_groups;
    }
}
