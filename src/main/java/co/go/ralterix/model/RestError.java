package co.go.ralterix.model;

/**
 * Body of an error reply.
 */
public class RestError {

    private String message;

    public String getMessage() {
        return message;
    }
}
