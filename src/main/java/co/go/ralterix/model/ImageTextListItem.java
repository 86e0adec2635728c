/*
 * Mutable row model that pairs an icon resource, a title, a subtitle and a right icon with wallet
 * details, a card item and a tag. Callers fill it through setters; nothing here validates or
 * derives values.
 */
package co.go.ralterix.model;

public class ImageTextListItem {
    /**
     * viewType is a plain int chosen by callers; no values are defined here.
     */
    private int viewType;
    /**
     * iconDrawable is an int, unlike rightIcon, which is a String.
     */
    private int iconDrawable;
    private String title;
    private String subTitle;
    private String rightIcon;
    /**
     * relativePosition starts at 3 until setRelativePosition replaces it.
     */
    private int relativePosition = 3;
    private String walletID;
    private WalletLogoUrl logoUrl;
    /**
     * cardItem and logoUrl are held by reference, so changes made to those objects elsewhere show
     * through this item.
     */
    private CardItem cardItem;
    private String tag;
    /**
     * showProgressBar starts false and is only read through isShowProgressBar.
     */
    private boolean showProgressBar;

    public CardItem getCardItem() {
        return cardItem;
    }

    public void setCardItem(CardItem cardItem) {
        this.cardItem = cardItem;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public WalletLogoUrl getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(WalletLogoUrl logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }
}
