package analytics;

import analytics.AppSettingsFetcher.AppSettings;
import app.lifecycle2.InitTask;
import xd.RuleRegistrar;
import xd.RuleToggleTask;

/**
 * Mode 0 only null-checks the registrar. Mode 1 also registers every rule type, each with its own
 * task.
 */
public final class EventRuleInitializer implements Runnable
{
  public final int mode;
  public final RuleRegistrar registrar;
  
  public EventRuleInitializer(RuleRegistrar client) {
    mode = 0;
    registrar = client;
  }

  /**
   * settings is not stored; it only selects mode 1.
   */
  public EventRuleInitializer(RuleRegistrar client, AppSettings settings) {
    mode = 1;
    registrar = client;
  }

  @Override
  public final void run()
  {
    switch (mode)
    { 
      case 0:
        // getClass() throws NullPointerException when registrar is null, so this acts as a null
        // check.
        registrar.getClass();
        return;
      default:
        registrar.getClass();
        // InitTask ids 22 to 29 and RuleToggleTask ids 0 to 7 each appear once. Moving a pair
        // changes which task a rule gets.
        RuleType rule = RuleType.AAM;
        RuleManager.checkRule(new InitTask(22), rule);
        rule = RuleType.RestrictiveDataFiltering;
        RuleManager.checkRule(new RuleToggleTask(5), rule);
        rule = RuleType.PrivacyProtection;
        RuleManager.checkRule(new RuleToggleTask(6), rule);
        rule = RuleType.EventDeactivation;
        RuleManager.checkRule(new RuleToggleTask(7), rule);
        rule = RuleType.BannedParamFiltering;
        RuleManager.checkRule(new InitTask(23), rule);
        rule = RuleType.IapLogging;
        RuleManager.checkRule(new InitTask(24), rule);
        rule = RuleType.StdParamEnforcement;
        RuleManager.checkRule(new InitTask(25), rule);
        rule = RuleType.ProtectedMode;
        RuleManager.checkRule(new InitTask(26), rule);
        rule = RuleType.MACARuleMatching;
        RuleManager.checkRule(new InitTask(27), rule);
        rule = RuleType.BlocklistEvents;
        RuleManager.checkRule(new InitTask(28), rule);
        rule = RuleType.FilterRedactedEvents;
        RuleManager.checkRule(new InitTask(29), rule);
        rule = RuleType.FilterSensitiveParams;
        RuleManager.checkRule(new RuleToggleTask(0), rule);
        rule = RuleType.CloudBridge;
        RuleManager.checkRule(new RuleToggleTask(1), rule);
        rule = RuleType.GPSARATriggers;
        RuleManager.checkRule(new RuleToggleTask(2), rule);
        rule = RuleType.GPSPACAProcessing;
        RuleManager.checkRule(new RuleToggleTask(3), rule);
        rule = RuleType.GPSTopicsObservation;
        RuleManager.checkRule(new RuleToggleTask(4), rule);
        return;
    }
  }
}
