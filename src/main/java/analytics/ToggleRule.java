/*
 * Pairs a ToggleListener with a RuleType, both fixed at construction.
 */
package analytics;

public final class ToggleRule
{
  public final ToggleListener listener;
  public final RuleType rule;
  
  public ToggleRule(ToggleListener paramToggleListener, RuleType paramRuleType)
  {
    listener = paramToggleListener;
    rule = paramRuleType;
  }
}
