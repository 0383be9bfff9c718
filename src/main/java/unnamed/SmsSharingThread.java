/*
 * Sends the prepared sharing message over the connection held by the form. It records the result
 * in the form's sent flag and shows an error or confirmation alert. It then releases the message
 * and the connection, and clears the input fields only when the send worked.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

final class SmsSharingThread extends Thread
{

    private final SettingsForm form;

    SmsSharingThread(SettingsForm settingsForm)
    {
        form = settingsForm;
    }

    public final void run()
    {
        try
        {
            // A null connection or any failure while sending falls into the catch below and counts
            // as not sent.
            SettingsForm.getSmsConnection(form).send(SettingsForm.getSmsMessage(form));
            SettingsForm.setSmsSent(form, true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            SettingsForm.setSmsSent(form, false);
        }
        if(!SettingsForm.isSmsSent(form))
            SettingsForm.setErrorAlert(form, new Alert("SMS Status:", "Sending request for Sharing has been cancelled !", null, AlertType.ERROR));
        else
            SettingsForm.setErrorAlert(form, new Alert("SMS Status:", "Request for Sharing has been sent successfully !", null, AlertType.CONFIRMATION));
        // Alert.FOREVER keeps the alert up until dismissed, after which the form returns.
        SettingsForm.getErrorAlert(form).setTimeout(Alert.FOREVER);
        SettingsForm.getMidlet(form).display.setCurrent(SettingsForm.getErrorAlert(form), form);
        // The message and connection fields are set to null even when close throws. The next share
        // must therefore provide a new connection.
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
        // The name and friend number are kept after a failure, so the user can retry without
        // typing them again.
        if(SettingsForm.isSmsSent(form))
        {
            SettingsForm.getNameField(form).setString("");
            SettingsForm.getFriendNumberField(form).setString("");
        }
    }
}
