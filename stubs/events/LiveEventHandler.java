// Stand-in for Play Services' OnSuccessListener (renamed events.LiveEventHandler): told a task's result.
package events;

public interface LiveEventHandler {
    void onSuccess(Object result);
}
