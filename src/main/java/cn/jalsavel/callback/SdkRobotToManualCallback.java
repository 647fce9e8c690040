package cn.jalsavel.callback;

/** Result of asking to move from the robot to a human agent. */
public interface SdkRobotToManualCallback {
    void onResult(String result);

    /**
     * Called instead of onResult when there is no result.
     */
    void onFail(String errorMsg);
}
