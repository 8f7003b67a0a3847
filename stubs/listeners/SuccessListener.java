// Stand-in for Play Services' OnSuccessListener (renamed listeners.SuccessListener).
package listeners;

public interface SuccessListener {
    void onSuccess(Object result);
}
