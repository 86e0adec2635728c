package co.go.ralterix.model;

import java.util.List;
import java.util.Map;

/**
 * Mix-and-match feedback: the questions that come from the server, and the answers sent back.
 */
public class MnMSurvey {

    private Feedback feedback;
    private String userLandId;
    private String userHash;
    private Map<String, List<String>> answers;

    public Feedback getFeedback() {
        return feedback;
    }

    public String getUserLandId() {
        return userLandId;
    }

    public void setUserLandId(String userLandId) {
        this.userLandId = userLandId;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public void setAnswers(Map<String, List<String>> answers) {
        this.answers = answers;
    }

    /**
     * The questions of a survey.
     */
    public static class Feedback {
        private List<MnMFBQuestionParent> questions;

        public List<MnMFBQuestionParent> getQuestions() {
            return questions;
        }
    }
}
