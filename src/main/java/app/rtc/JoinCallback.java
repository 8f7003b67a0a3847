/*
 * Reports a join outcome: one success hook, and one failure hook carrying an int result.
 */
package app.rtc;

public interface JoinCallback {
    void onJoinSuccess();

    void onJoinFail(int ret);
}
