package co.go.ralterix.model;

import java.util.List;

/**
 * A mix-and-match feedback question: its id, type and the answers it offers.
 */
public class MnMFBQuestions {

    private String _id;
    private String type;
    private List<String> meta;

    public String get_id() {
        return _id;
    }

    public String getType() {
        return type;
    }

    public List<String> getMeta() {
        return meta;
    }
}
