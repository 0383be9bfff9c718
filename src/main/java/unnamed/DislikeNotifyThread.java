package unnamed;

/**
 * Sends the DisLike notice off the UI thread, so opening the SMS connection does not stall the
 * display.
 */
final class DislikeNotifyThread extends Thread {

    private final ShareConfirmListener listener;

    DislikeNotifyThread(ShareConfirmListener shareConfirmListener) {
        this.listener = shareConfirmListener;
    }

    public final void run() {
        SettingsForm.sendDeveloperFeedback(ShareConfirmListener.getMidlet(this.listener), SettingsForm.getMidlet(ShareConfirmListener.getMidlet(this.listener)).getAppProperty("MIDlet-Name") +
                " v" + SettingsForm.getMidlet(ShareConfirmListener.getMidlet(this.listener)).getAppProperty("MIDlet-Version") + " has been DisLiked");
        // ShareConfirmListener.getMidlet yields the form here, so this returns the display to the
        // options screen.
        SettingsForm.getMidlet(ShareConfirmListener.getMidlet(this.listener)).display.setCurrent(ShareConfirmListener.getMidlet(this.listener));
    }
}
