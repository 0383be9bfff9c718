/*
 * Handles the Yes and No commands of a rating confirmation. Yes starts a thread that reports a
 * zero-star rating, and No shows the settings form again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class RateConfirmListener
implements CommandListener
{

    private final SettingsForm form;

    RateConfirmListener(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getLabel().equals("Yes"))
            (new ZeroStarNotifyThread(this)).start();
        else
        if(command.getLabel().equals("No"))
            SettingsForm.getMidlet(form).display.setCurrent(form);
    }

	/**
	 * Lets ZeroStarNotifyThread reach the form through this listener.
	 */
	static SettingsForm getForm(RateConfirmListener listener){
		return listener.form;
	}
}
