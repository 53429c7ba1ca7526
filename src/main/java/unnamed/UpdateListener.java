package unnamed;

import com.umeng.update.UpdateResponse;

/**
 * Gets the update service's answer: 0 an update, 1 none, 2 no Wi-Fi, 3 time-out.
 */
public interface UpdateListener {
    /**
     * UpdateResponseListener uses the response only for status 0.
     */
    void onUpdateResponse(int updateStatus, UpdateResponse response);
}
