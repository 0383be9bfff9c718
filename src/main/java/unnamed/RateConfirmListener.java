package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class RateConfirmListener
implements CommandListener
{

    private final SettingsForm midlet;

    RateConfirmListener(SettingsForm midlet1)
    {
        midlet = midlet1;
    }

    /**
     * Commands are matched by label text, so only "Yes" or "No" act; "Yes" sends the report on a
     * new thread.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getLabel().equals("Yes"))
            (new ZeroStarNotifyThread(this)).start();
        else
        if(command.getLabel().equals("No"))
            SettingsForm.getMidlet(midlet).display.setCurrent(midlet);
    }

	static SettingsForm getMidlet(RateConfirmListener listener){
		return listener.midlet;
	}
}
