package risk;

/** How serious a security check's findings are: CRITICAL when a found threat's policy blocks. */
public enum RiskLevel {
    LOW,
    CRITICAL
}
