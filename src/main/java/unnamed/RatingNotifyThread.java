/*
 * Sends developer feedback on its own thread with the rating typed in the rating field. After the
 * send call returns, it shows the settings form again.
 */
package unnamed;

final class RatingNotifyThread extends Thread
{

    private final SettingsForm form;

    RatingNotifyThread(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void run()
    {
        SettingsForm.sendDeveloperFeedback(form, SettingsForm.getMidlet(form).getAppProperty("MIDlet-Name") + " v" + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Version") + " has been Rated " + SettingsForm.getRatingField(form).getString() + " Star");
        SettingsForm.getMidlet(form).display.setCurrent(form);
    }
}
