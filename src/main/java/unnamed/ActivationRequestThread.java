package unnamed;

final class ActivationRequestThread extends Thread
{

    private final SettingsForm midlet;

    ActivationRequestThread(SettingsForm midlet1)
    {
        midlet = midlet1;
    }

    public final void run()
    {
        // Alert type index 1 appends the entered number, e.g. "... wants to activate SMS alerts to
        // Number: 5551234"; other indexes send the request without a number.
        if(SettingsForm.getAlertTypeGroup(midlet).getSelectedIndex() == 1)
            SettingsForm.sendDeveloperReport(midlet, (new StringBuffer()).append("The sender of this message is using ").append(SettingsForm.getMidlet(midlet).getAppProperty("MIDlet-Name")).append(" v").append(SettingsForm.getMidlet(midlet).getAppProperty("MIDlet-Version")).append(" and wants to activate SMS alerts").append(" to Number: ").append(SettingsForm.getAlertNumberField(midlet).getString()).toString());
        else
            SettingsForm.sendDeveloperReport(midlet, (new StringBuffer()).append("The sender of this message is using ").append(SettingsForm.getMidlet(midlet).getAppProperty("MIDlet-Name")).append(" v").append(SettingsForm.getMidlet(midlet).getAppProperty("MIDlet-Version")).append(" and wants to activate SMS alerts").toString());
    }
}
