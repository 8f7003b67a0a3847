// Stand-in for a renamed Play Services task continuation (zf.TaskResultMapper): maps a finished task to a result.
package zf;

import com.google.android.gms.tasks.Task;

public interface TaskResultMapper {
    Object resultCode(Task<?> task);
}
