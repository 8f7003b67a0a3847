// Stand-in for WorkManager's obfuscated Configuration (work.WorkConfig).
package work;

public class WorkConfig {
}
