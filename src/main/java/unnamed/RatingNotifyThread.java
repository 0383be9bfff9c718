package unnamed;

final class RatingNotifyThread extends Thread
{

    private final SettingsForm form;

    RatingNotifyThread(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    /**
     * Builds text such as "Name v1.0 has been Rated 3 Star" from the rating field, then returns to
     * the form.
     */
    public final void run()
    {
        SettingsForm.sendDeveloperFeedback(form, (new StringBuffer()).append(SettingsForm.getMidlet(form).getAppProperty("MIDlet-Name")).append(" v").append(SettingsForm.getMidlet(form).getAppProperty("MIDlet-Version")).append(" has been Rated ").append(SettingsForm.getRatingField(form).getString()).append(" Star").toString());
        SettingsForm.getMidlet(form).display.setCurrent(form);
    }
}
