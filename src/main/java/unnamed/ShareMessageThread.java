/*
 * Builds an invitation that names the user from the name field and gives the app's name and
 * version. It passes the message to the form's timed SMS sender on its own thread, with the
 * friend's number as the recipient.
 */
package unnamed;

final class ShareMessageThread extends Thread
{

    private final SettingsForm form;

    ShareMessageThread(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void run()
    {
        SettingsForm.sendTimedSms(form, "Your Friend: " + SettingsForm.getNameField(form).getString() + " likes to share " + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Name") + " v" + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Version") + ". If you like to use it then click on the link http://store.ovi.mobi/content/75300 and download the application", SettingsForm.getFriendNumberField(form).getString());
    }
}
