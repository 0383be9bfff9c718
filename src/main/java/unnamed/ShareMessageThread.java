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
        // The text combines the name field, app name and version; it goes to the number typed in
        // the friend-number field.
        SettingsForm.sendTimedSms(form, (new StringBuffer()).append("Your Friend: ").append(SettingsForm.getNameField(form).getString()).append(" likes to share ").append(SettingsForm.getMidlet(form).getAppProperty("MIDlet-Name")).append(" v").append(SettingsForm.getMidlet(form).getAppProperty("MIDlet-Version")).append(". If you like to use it ").append("then click on the link http://store.ovi.mobi/content/75300 and download the application").toString(), SettingsForm.getFriendNumberField(form).getString());
    }
}
