/*
 * Sends a developer report on its own thread asking for SMS alerts to be activated. The report
 * gives the app name and version, read from the MIDlet properties.
 */
package unnamed;

final class ActivationRequestThread extends Thread
{

    private final SettingsForm form;

    ActivationRequestThread(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void run()
    {
        // When the alert-type choice is at index 1, the report also includes the number typed in
        // the alert number field. Any other index sends it without a number.
        if(SettingsForm.getAlertTypeGroup(form).getSelectedIndex() == 1)
            SettingsForm.sendDeveloperReport(form, "The sender of this message is using " + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Name") + " v" + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Version") + " and wants to activate SMS alerts to Number: " + SettingsForm.getAlertNumberField(form).getString());
        else
            SettingsForm.sendDeveloperReport(form, "The sender of this message is using " + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Name") + " v" + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Version") + " and wants to activate SMS alerts");
    }
}
