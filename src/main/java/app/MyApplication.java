/*
 * Application subclass that keeps a static handle on itself and starts ACRA crash reporting at
 * startup. The annotation picks the report fields, sends reports by mail and shows the
 * crash_toast_text string as a toast when a crash is caught.
 */
package app;

import android.app.Application;

import com.calrafen.ssrapp.R;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(customReportContent = {
        ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME,
        ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL,ReportField.BRAND,ReportField.PRODUCT,
        ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE,
        ReportField.CRASH_CONFIGURATION, ReportField.CUSTOM_DATA,ReportField.STACK_TRACE,
        ReportField.LOGCAT,ReportField.USER_COMMENT
         },
        mailTo = "crashreports@mail.example",
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.crash_toast_text)
public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        mInstance = this;
        ACRA.init(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

}
