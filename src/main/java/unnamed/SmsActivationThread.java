/*
 * Sends the prepared activation message over the connection held by the form and records the
 * result in the form's sent flag. It then shows an error or confirmation alert and releases the
 * message and the connection. The form must hold both the connection and the message before start.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

final class SmsActivationThread extends Thread
{

    private final SettingsForm form;

    SmsActivationThread(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void run()
    {
        try
        {
            // Any exception counts as not sent, including the NullPointerException thrown when no
            // connection or message is set.
            SettingsForm.getSmsConnection(form).send(SettingsForm.getSmsMessage(form));
            SettingsForm.setSmsSent(form, true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            SettingsForm.setSmsSent(form, false);
        }
        if(!SettingsForm.isSmsSent(form))
            SettingsForm.setErrorAlert(form, new Alert("SMS Status:", "Sending request for activating SMS Alerts has been cancelled !", null, AlertType.ERROR));
        else
            SettingsForm.setErrorAlert(form, new Alert("SMS Status:", "Request for activating SMS Alerts has been sent successfully. Thank you for using " + SettingsForm.getMidlet(form).getAppProperty("MIDlet-Name") + " !", null, AlertType.CONFIRMATION));
        // The alert stays until dismissed, after which the form is shown again.
        SettingsForm.getErrorAlert(form).setTimeout(Alert.FOREVER);
        SettingsForm.getMidlet(form).display.setCurrent(SettingsForm.getErrorAlert(form), form);
        // The message and connection fields are set to null even when close throws. A later send
        // must therefore set up a new connection and message.
        if(SettingsForm.getSmsConnection(form) != null)
        {
            SettingsForm.clearSmsMessage(form, null);
            try
            {
                SettingsForm.getSmsConnection(form).close();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            SettingsForm.clearSmsConnection(form, null);
        }
        // The alert number is cleared only after a successful send with alert type index 1. After
        // a failure it stays in place for another try.
        if(SettingsForm.isSmsSent(form) && SettingsForm.getAlertTypeGroup(form).getSelectedIndex() == 1)
            SettingsForm.getAlertNumberField(form).setString("");
    }
}
