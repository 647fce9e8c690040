package cn.jalsavel.callback;

import java.util.List;
import java.util.Map;

/** The group's companies (apps) once they are all initialised. */
public interface SdkInitBlocCallback {
    void onResult(List<Map<String, Object>> result);

    /**
     * Called instead of onResult, with the reason as text.
     */
    void onFail(String errorMessage);
}
