package co.go.ralterix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A size chart: one map of column name to value per row.
 */
public class SizeGuide implements Serializable {

    private ArrayList<HashMap<String, String>> sizes;

    public ArrayList<HashMap<String, String>> getSizes() {
        return sizes;
    }
}
