// Stand-in for a renamed Facebook SDK client (xd.RuleRegistrar) that the rule initializer only null-checks.
package xd;

public final class RuleRegistrar {
}
