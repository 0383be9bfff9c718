package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

final class SmsSharingThread extends Thread
{

    private final SettingsForm midlet;

    SmsSharingThread(SettingsForm midlet1)
    {
        midlet = midlet1;
    }

    public final void run()
    {
        try
        {
            // Success sets the flag true; an exception sets it false and selects the error alert
            // below.
            SettingsForm.getSmsConnection(midlet).send(SettingsForm.getSmsMessage(midlet));
            SettingsForm.setSendCancelled(midlet, true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            SettingsForm.setSendCancelled(midlet, false);
        }
        if(!SettingsForm.isSendCancelled(midlet))
            SettingsForm.setErrorAlert(midlet, new Alert("SMS Status:", "Sending request for Sharing has been cancelled !", null, AlertType.ERROR));
        else
        if(SettingsForm.isSendCancelled(midlet))
            SettingsForm.setErrorAlert(midlet, new Alert("SMS Status:", "Request for Sharing has been sent successfully !", null, AlertType.CONFIRMATION));
        // Alert.FOREVER (-2) keeps the alert up until dismissed, after which the form returns.
        SettingsForm.getErrorAlert(midlet).setTimeout(-2);
        SettingsForm.getMidlet(midlet).display.setCurrent(SettingsForm.getErrorAlert(midlet), midlet);
        // Message and connection are cleared after every attempt; a close failure is only logged.
        if(SettingsForm.getSmsConnection(midlet) != null)
        {
            SettingsForm.clearSmsMessage(midlet, null);
            try
            {
                SettingsForm.getSmsConnection(midlet).close();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            SettingsForm.clearSmsConnection(midlet, null);
        }
        // Name and number are cleared only after success; a failed send leaves both fields as
        // typed.
        if(SettingsForm.isSendCancelled(midlet))
        {
            SettingsForm.getNameField(midlet).setString("");
            SettingsForm.getFriendNumberField(midlet).setString("");
        }
    }
}
