// Stand-in for Play Services' OnFailureListener (renamed listeners.ResultHandler).
package listeners;

public interface ResultHandler {
    void onFailure(Exception e);
}
