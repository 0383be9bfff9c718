package unnamed;

final class RatingNotifyThread extends Thread
{

    private final SettingsForm midlet;

    RatingNotifyThread(SettingsForm midlet1)
    {
        midlet = midlet1;
    }

    /**
     * Builds text such as "Name v1.0 has been Rated 3 Star" from the rating field, then returns to
     * the form.
     */
    public final void run()
    {
        SettingsForm.sendDeveloperFeedback(midlet, (new StringBuffer()).append(SettingsForm.getMidlet(midlet).getAppProperty("MIDlet-Name")).append(" v").append(SettingsForm.getMidlet(midlet).getAppProperty("MIDlet-Version")).append(" has been Rated ").append(SettingsForm.getRatingField(midlet).getString()).append(" Star").toString());
        SettingsForm.getMidlet(midlet).display.setCurrent(midlet);
    }
}
