/*
 * Sends the prepared rating message over the connection held by the form and records the result in
 * the form's sent flag. A status alert appears only for some like choices. Afterwards the message
 * and the connection are released, so each send needs both set again before start.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

final class SmsRatingThread extends Thread
{

    private final SettingsForm form;

    SmsRatingThread(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void run()
    {
        try
        {
            // Any exception here, including one caused by a missing connection or message, sets
            // the sent flag to false.
            SettingsForm.getSmsConnection(form).send(SettingsForm.getSmsMessage(form));
            SettingsForm.setSmsSent(form, true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            SettingsForm.setSmsSent(form, false);
        }
        // Examples: index 0 shows no alert, index 1 with rating "0" shows none, index 1 with "3"
        // shows one, and index 2 always shows one. The rating is parsed only when the index is 1.
        if(SettingsForm.getLikeGroup(form).getSelectedIndex() != 0 && (SettingsForm.getLikeGroup(form).getSelectedIndex() != 1 || Integer.parseInt(SettingsForm.getRatingField(form).getString()) != 0))
        {
            if(!SettingsForm.isSmsSent(form))
                SettingsForm.setErrorAlert(form, new Alert("SMS Status:", "Submitting Rate has been cancelled !", null, AlertType.ERROR));
            else
                SettingsForm.setErrorAlert(form, new Alert("SMS Status:", "Rating has been sent successfully. Thank you for the support. You can email at feedback@mail.example or support@mail.example", null, AlertType.CONFIRMATION));
            SettingsForm.getErrorAlert(form).setTimeout(Alert.FOREVER);
            SettingsForm.getMidlet(form).display.setCurrent(SettingsForm.getErrorAlert(form), form);
        }
        // The message and connection fields are set to null even if close throws, so they cannot
        // be reused by the next send.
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
    }
}
