package co.go.ralterix.model;

import java.util.List;

/**
 * A page of feed items, with the campaign and survey that may come with it.
 */
public class FeedResponse {

    private List<FeedItemNew> items;
    private Page page;
    private boolean new_offers;
    private boolean display_refer_and_earn;
    private InAppCampaignModel campaign;
    private NetPromoterScore nps;

    public List<FeedItemNew> getItems() {
        return items;
    }

    public Page getPage() {
        return page;
    }

    public boolean isNew_offers() {
        return new_offers;
    }

    public boolean isDisplay_refer_and_earn() {
        return display_refer_and_earn;
    }

    public InAppCampaignModel getCampaign() {
        return campaign;
    }

    public NetPromoterScore getNps() {
        return nps;
    }
}
