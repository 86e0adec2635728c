// Replacement for the expandable RecyclerView library at its 1.0.3 API (com.bignerdranch.android:
// expandablerecyclerview 1.0.3 is not served; 2.x has another API): a parent row and its children.
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

public interface ParentObject {
    List<Object> getChildObjectList();

    void setChildObjectList(List<Object> childObjectList);
}
