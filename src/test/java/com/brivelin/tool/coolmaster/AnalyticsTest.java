/*
 * Robolectric tests that the app's analytics reach the Android log. A tap on the temperature panel
 * logs an event, and pausing the main screen logs its visit with a duration. An uncaught exception
 * is logged with its full stack trace, then handed to the handler that was installed before.
 */
package com.brivelin.tool.coolmaster;

import static com.brivelin.tool.coolmaster.AppHost.*;
import static org.junit.Assert.*;

import com.brivelin.tool.coolmasterwfy.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.EventLogger;
import unnamed.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Collects the message text of each log captured under one tag, in order.
     */
    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<String>();
        ShadowLog.getLogsForTag(tag).forEach(l -> msgs.add(l.msg));
        return msgs;
    }

    @Test
    public void aTapOnTheTemperatureIsRecorded() throws Exception {
        MainActivity activity = launch().get();
        click(activity, R.id.rlyt_temp);
        assertTrue(logs(EventLogger.TAG).stream().anyMatch(m -> m.startsWith("event onClickMainRadiator count:1 ")));
    }

    @Test
    public void leavingAScreenRecordsItsVisitWithItsDuration() throws Exception {
        ActivityController<MainActivity> main = launch();
        // Sleeping 50 ms between resume and pause gives the logged duration a lower bound to
        // check.
        Thread.sleep(50);
        main.pause();
        String visit = logs(EventLogger.TAG).stream().filter(m -> m.startsWith("page MainActivity ")).findFirst().get();
        // Extracts the number after "duration:" from lines like "page MainActivity count:1
        // duration:53 time:...".
        long duration = Long.parseLong(visit.replaceAll(".* duration:(\\d+) .*", "$1"));
        assertTrue(visit, duration >= 50);
    }

    @Test
    public void anUncaughtExceptionIsReportedAndHandedOn() throws Exception {
        launch();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<Throwable>();
        try {
            // The recording handler goes in first, so init saves it as previous and forwards the
            // crash to it.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
            SdkInitializer.getInstance().init(app());
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("fan stuck", new IOException("sensor gone"));
            });
            thread.start();
            // join waits for the thread to end, so its crash has been logged before the logs are
            // read.
            thread.join();
        } finally {
            // Restores the real default handler even if setup fails, so later tests are not
            // affected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        String report = logs(SdkInitializer.TAG).get(0);
        assertTrue(report, report.contains("java.lang.IllegalStateException: fan stuck"));
        assertTrue(report, report.contains("Caused by: java.io.IOException: sensor gone"));
        // The thread's lambda frame names this class, which shows the whole stack trace was
        // logged.
        assertTrue(report, report.contains("AnalyticsTest"));
        assertEquals("fan stuck", handedOn.get(0).getMessage());
    }
}
