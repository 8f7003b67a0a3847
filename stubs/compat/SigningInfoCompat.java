// Stand-in for a streaming speech-recognition client's listener (renamed compat.SigningInfoCompat): results, failure and close.
package compat;

public interface SigningInfoCompat {
    void handleClosed();

    void onRecognizeSuccess();

    void onRecognizeFailure(Throwable error);

    void onRecognizedText(long audioStartTime, long audioEndTime, String text, String json, boolean definite);
}
