package feedback;

/**
 * Shared loading and error state of the feedback conversation.
 */
public final class FeedbackState {
    public boolean reachedEnd;
    public boolean loading;
    /**
     * Null means no error. NetworkRelated makes the next poll run refresh first.
     */
    public ErrorType errorType;

    public enum ErrorType {
        NetworkRelated,
        General
    }
}
