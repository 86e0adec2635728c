/*
 * Wraps one MnMFBQuestions value, readable through getQuestion and not set anywhere here.
 */
package co.go.ralterix.model;

public class MnMFBQuestionParent {
    private MnMFBQuestions question;

    public MnMFBQuestions getQuestion() {
        return question;
    }
}
