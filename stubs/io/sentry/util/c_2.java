// Stand-in for Sentry's LazyEvaluator.Evaluator (obfuscated io.sentry.util.c_2): i() computes the value.
package io.sentry.util;

public interface c_2 {
    Object i();
}
