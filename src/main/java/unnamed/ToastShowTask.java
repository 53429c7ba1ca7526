/*
 * Runs on the main thread and shows a toast through the single shared ToastUtil.toast. When that
 * toast exists, only its text is replaced, so a new message replaces the current one rather than
 * queuing behind it. The lock guards the creation of that shared instance.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class ToastShowTask implements Runnable {
    final ToastTask owner;
    private final String message;
    private final Context context;
    private final int duration;

    ToastShowTask(ToastTask owner, String message, Context context, int duration) {
        this.owner = owner;
        this.message = message;
        this.context = context;
        this.duration = duration;
    }

    @Override
    public void run() {
        synchronized (ToastUtil.toastLock) {
            if (ToastUtil.toast != null) {
                ToastUtil.toast.setText(message);
            } else {
                ToastUtil.toast = Toast.makeText(context, message, duration);
            }
            ToastUtil.toast.show();
        }
    }
}
