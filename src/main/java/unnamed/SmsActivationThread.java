package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

final class SmsActivationThread extends Thread
{

    private final SettingsForm midlet;

    SmsActivationThread(SettingsForm midlet1)
    {
        midlet = midlet1;
    }

    public final void run()
    {
        try
        {
            // The flag ends true only when send returns without throwing; any exception leaves it
            // false, and the alert below reads true as success.
            SettingsForm.getSmsConnection(midlet).send(SettingsForm.getSmsMessage(midlet));
            SettingsForm.setSendCancelled(midlet, true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            SettingsForm.setSendCancelled(midlet, false);
        }
        if(!SettingsForm.isSendCancelled(midlet))
            SettingsForm.setErrorAlert(midlet, new Alert("SMS Status:", "Sending request for activating SMS Alerts has been cancelled !", null, AlertType.ERROR));
        else
        if(SettingsForm.isSendCancelled(midlet))
            SettingsForm.setErrorAlert(midlet, new Alert("SMS Status:", (new StringBuffer()).append("Request for activating SMS Alerts has been sent successfully. Thank you for using ").append(SettingsForm.getMidlet(midlet).getAppProperty("MIDlet-Name")).append(" !").toString(), null, AlertType.CONFIRMATION));
        // -2 is Alert.FOREVER, so the alert stays until dismissed, after which the form is shown
        // again.
        SettingsForm.getErrorAlert(midlet).setTimeout(-2);
        SettingsForm.getMidlet(midlet).display.setCurrent(SettingsForm.getErrorAlert(midlet), midlet);
        // Message and connection are dropped after every attempt, success or not; a close failure
        // is only logged.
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
        // The number field is cleared only after a successful send with alert type index 1.
        if(SettingsForm.isSendCancelled(midlet) && SettingsForm.getAlertTypeGroup(midlet).getSelectedIndex() == 1)
            SettingsForm.getAlertNumberField(midlet).setString("");
    }
}
