/*
 * Handles the Yes and No commands of a confirmation screen. Yes calls the form's rate action, and
 * No shows the settings form again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ConfirmActionListener
implements CommandListener
{

    private final SettingsForm form;

    ConfirmActionListener(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Commands are matched by their exact label text, so any other label does nothing.
        if(command.getLabel().equals("Yes"))
            SettingsForm.triggerRate(form);
        else
        if(command.getLabel().equals("No"))
            SettingsForm.getMidlet(form).display.setCurrent(form);
    }
}
