package f0;

/**
 * Room join results.
 */
public class c {
    public interface a_2 {
        void onJoinSuccess();

        void onJoinFail(int state);
    }
}
