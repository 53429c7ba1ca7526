/*
 * Runs on a worker thread started by ToastUtil and only posts a ToastShowTask to the main-thread
 * handler, which does the showing.
 */
package unnamed;

import android.content.Context;

class ToastTask implements Runnable {
    private final String message;
    private final Context context;
    private final int duration;

    ToastTask(String message, Context context, int duration) {
        this.message = message;
        this.context = context;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.mainHandler.post(new ToastShowTask(this, message, context, duration));
    }
}
