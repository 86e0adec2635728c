/*
 * Holds four category strings: the l3 category and its name, plus parent and child categories.
 * Only l3_category has a setter, so the other three are read-only within this class.
 */
package co.go.ralterix.model;

import java.io.Serializable;

public class CategoryModel implements Serializable {

    String l3_category, l3_category_name, parent_category, child_category;

    public String getChild_category() {
        return child_category;
    }

    public String getParent_category() {
        return parent_category;
    }

    public String getL3_category() {
        return l3_category;
    }

    public void setL3_category(String l3_category) {
        this.l3_category = l3_category;
    }

    public String getL3_category_name() {
        return l3_category_name;
    }
}
