package co.go.ralterix.model;

import java.util.HashMap;

/**
 * Body of the app rating call: the answers map, and whether the rating question was skipped.
 */
public class AppRatingFeedback {

    private boolean ignoreQuestion;
    private HashMap<String, String> answers;

    public void setAnswers(HashMap<String, String> answers) {
        this.answers = answers;
    }

    public void setIgnoreQuestion() {
        this.ignoreQuestion = true;
    }
}
