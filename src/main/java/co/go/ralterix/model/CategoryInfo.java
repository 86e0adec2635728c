package co.go.ralterix.model;

import java.util.List;

/**
 * A category and its child categories.
 */
public class CategoryInfo {

    private String name;
    private List<Childs> childs;

    public String getName() {
        return name;
    }

    public List<Childs> getChilds() {
        return childs;
    }
}
