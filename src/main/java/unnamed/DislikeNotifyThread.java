/*
 * Runs on its own thread so the blocking SMS work stays off the UI thread. It reports a dislike to
 * the developer through SettingsForm and then shows the settings form again.
 */
package unnamed;

final class DislikeNotifyThread extends Thread {

    private final DislikeConfirmListener listener;

    DislikeNotifyThread(DislikeConfirmListener dislikeConfirmListener) {
        this.listener = dislikeConfirmListener;
    }

    public final void run() {
        // The form comes from the listener. The text is the app's name and version followed by "
        // has been DisLiked", and the SMS is opened and sent through sendDeveloperFeedback.
        SettingsForm.sendDeveloperFeedback(DislikeConfirmListener.getForm(this.listener), SettingsForm.getMidlet(DislikeConfirmListener.getForm(this.listener)).getAppProperty("MIDlet-Name") +
                " v" + SettingsForm.getMidlet(DislikeConfirmListener.getForm(this.listener)).getAppProperty("MIDlet-Version") + " has been DisLiked");
        SettingsForm.getMidlet(DislikeConfirmListener.getForm(this.listener)).display.setCurrent(DislikeConfirmListener.getForm(this.listener));
    }
}
