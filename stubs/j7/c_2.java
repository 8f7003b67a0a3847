// Stand-in for Room's InvalidationTracker observer wrapper (obfuscated j7.c_2).
package j7;

public class c_2 {
}
