/*
 * Started by the rating confirmation's Yes command, sends developer feedback that the app was
 * rated 0 stars. It then shows the settings form, which it reaches through the listener's static
 * accessor.
 */
package unnamed;

final class ZeroStarNotifyThread extends Thread
{

    private final RateConfirmListener listener;

    ZeroStarNotifyThread(RateConfirmListener rateConfirmListener)
    {
        listener = rateConfirmListener;
    }

    public final void run()
    {
        SettingsForm.sendDeveloperFeedback(RateConfirmListener.getForm(listener), SettingsForm.getMidlet(RateConfirmListener.getForm(listener)).getAppProperty("MIDlet-Name") + " v" + SettingsForm.getMidlet(RateConfirmListener.getForm(listener)).getAppProperty("MIDlet-Version") + " has been Rated 0 Star");
        SettingsForm.getMidlet(RateConfirmListener.getForm(listener)).display.setCurrent(RateConfirmListener.getForm(listener));
    }
}
