// Stand-in for Play Services' tasks Continuation (obfuscated aj.a_2: e = then(task)).
package aj;

import com.google.android.gms.tasks.Task;

public interface a_2 {
    Object e(Task<?> task);
}
