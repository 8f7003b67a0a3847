// Stand-in for the SUD game SDK's obfuscated AI listener (lu.AlertListener): the notifier its lines go to.
package lu;

public class AlertListener {
    public Object notifier;
}
