package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ShareConfirmListener
implements CommandListener
{

    private final SettingsForm midlet;

    ShareConfirmListener(SettingsForm midlet1)
    {
        midlet = midlet1;
    }

    /**
     * Labels are compared as text; "Yes" starts DislikeNotifyThread with this listener, "No"
     * returns to the form, other labels are ignored.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getLabel().equals("Yes"))
            (new DislikeNotifyThread(this)).start();
        else
        if(command.getLabel().equals("No"))
            SettingsForm.getMidlet(midlet).display.setCurrent(midlet);
    }

	static SettingsForm getMidlet(ShareConfirmListener listener){
		return listener.midlet;
	}
}
