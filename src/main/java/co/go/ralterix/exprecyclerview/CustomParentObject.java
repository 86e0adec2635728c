package co.go.ralterix.exprecyclerview;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.util.List;

/**
 * A category row of the expandable list: its name and, as children, its sub-categories.
 */
public class CustomParentObject implements ParentObject {

    private List<Object> childObjectList;
    private String parentText;

    @Override
    public List<Object> getChildObjectList() {
        return childObjectList;
    }

    @Override
    public void setChildObjectList(List<Object> childObjectList) {
        this.childObjectList = childObjectList;
    }

    public String getParentText() {
        return parentText;
    }

    public void setParentText(String parentText) {
        this.parentText = parentText;
    }
}
