/*
 * Handles the Yes and No commands of a dislike confirmation. Yes starts a notify thread so the
 * send runs off the event thread, and No shows the settings form again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class DislikeConfirmListener
implements CommandListener
{

    private final SettingsForm form;

    DislikeConfirmListener(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getLabel().equals("Yes"))
            (new DislikeNotifyThread(this)).start();
        else
        if(command.getLabel().equals("No"))
            SettingsForm.getMidlet(form).display.setCurrent(form);
    }

	/**
	 * Gives the notify thread access to the form through this listener.
	 */
	static SettingsForm getForm(DislikeConfirmListener listener){
		return listener.form;
	}
}
