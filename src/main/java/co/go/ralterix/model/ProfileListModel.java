/*
 * Row model for a profile list. Each row has a type, a title, icons, an id, a position within its
 * group and an optional attached Model. The int constants give the values expected for itemType
 * and relativePosition.
 */
package co.go.ralterix.model;

public class ProfileListModel extends Model {

    /**
     * Position values run from 1 to 4 and item types from 0 to 7, and they use separate fields, so
     * equal numbers in the two sets do not clash.
     */
    public static final int RELATIVE_POS_FIRST = 1;
    public static final int RELATIVE_POS_LAST = 2;
    public static final int RELATIVE_POS_NORMAL = 3;
    public static final int RELATIVE_POS_SINGLE = 4;
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_LIST_ITEM = 1;
    public static final int ITEM_TYPE_BUTTON = 2;
    public static final int ITEM_TYPE_HORIZONTAL_ITEMS = 3;
    public static final int ITEM_TYPE_RATING_ITEMS = 4;
    public static final int ITEM_TYPE_FLASH_ITEMS = 5;

    public static final int ITEM_TYPE_TRANSPARENT_TILE = 7;


    private String itemTitle;
    private int icon;
    private int itemId;
    private int itemType;
    /**
     * Every row starts as RELATIVE_POS_NORMAL until setRelativePosition is called, including rows
     * made by the constructors.
     */
    private int relativePosition = RELATIVE_POS_NORMAL;
    /**
     * rightIcon starts at -1 rather than 0 until setRightIcon is called.
     */
    private int rightIcon = -1;
    /**
     * extraModel can hold any Model subtype; getExtraModel returns it as Model, so callers must
     * cast it themselves.
     */
    private Model extraModel;

    public ProfileListModel() {
    }

    /**
     * itemTitle is set only through these constructors, since there is no setter; here itemId
     * stays 0.
     */
    public ProfileListModel(int itemType, String itemTitle, int icon) {
        this.itemType = itemType;
        this.itemTitle = itemTitle;
        this.icon = icon;
    }

    public ProfileListModel(int itemType, String itemTitle, int icon, int itemId) {
        this.itemType = itemType;
        this.itemTitle = itemTitle;
        this.icon = icon;
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public Model getExtraModel() {
        return extraModel;
    }

    public void setExtraModel(Model extraModel) {
        this.extraModel = extraModel;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }
}
