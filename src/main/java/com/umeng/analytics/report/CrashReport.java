/*
 * A crash log record that stamps its creation time in milliseconds, sets error type LEGIT, and,
 * when built from a throwable, stores that throwable's stack trace as text.
 */
package com.umeng.analytics.report;

import com.umeng.analytics.model.BaseLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import unnamed.ErrorType;

public class CrashReport extends BaseLog {
    public CrashReport() {
        this.setTimestamp(System.currentTimeMillis());
        this.setErrorType(ErrorType.LEGIT);
    }
    
    public CrashReport(final Throwable throwable) {
        this();
        this.setStackTrace(this.stackTraceToString(throwable));
    }
    
    /**
     * Prints the throwable's trace, then each cause's trace from the direct cause down, into one
     * string; a null throwable or an exception while printing yields null.
     */
    private String stackTraceToString(final Throwable throwable) {
        String trace = null;
        if (throwable != null) {
            try {
                final Writer stringWriter = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                    cause.printStackTrace(printWriter);
                }
                trace = stringWriter.toString();
                printWriter.close();
                stringWriter.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return trace;
    }
}
