package cn.jalsavel.callback;

/** Result of a solved/unsolved feedback on a robot answer. */
public interface SdkRobotFormFeedBackCallback {
    void onResult(String result);

    /**
     * Called instead of onResult when there is no result.
     */
    void onFail(String error);
}
