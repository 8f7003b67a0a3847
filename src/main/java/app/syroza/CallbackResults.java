/*
 * Shared mutable result holders reused by the engine event handler. readResult copies an intent's
 * result code (-1 when absent) and error text into roomResult, overwriting the previous event's
 * values.
 */
package app.syroza;

import android.content.Intent;

public abstract class CallbackResults {
    public static final ResultData roomResult = new ResultData(0);
    public static final LoginResult volumeEvent = new LoginResult(0, '\0');
    public static final AccompanyResult accompanyEvent = new AccompanyResult();

    public static void readResult(Intent intent) {
        int resultCode = intent.getIntExtra("result", -1);
        ResultData result = roomResult;
        result.code = resultCode;
        result.message = intent.getStringExtra("error_info");
    }
}
