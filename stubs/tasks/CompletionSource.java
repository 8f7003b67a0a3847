// Stand-in for Play Services' TaskCompletionSource (renamed tasks.CompletionSource): completes its task once.
package tasks;

public class CompletionSource {
    public final aj.CompletionTask<Object> task = new aj.CompletionTask<>();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
