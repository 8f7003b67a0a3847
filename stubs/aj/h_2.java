// Stand-in for Play Services' TaskCompletionSource (obfuscated aj.h_2): b(result) completes its task.
package aj;

public final class h_2 {
    public final CompletionTask<Object> task = new CompletionTask<>();

    public void b(Object result) {
        task.setResult(result);
    }
}
