package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

final class SmsRatingThread extends Thread
{

    private final SettingsForm midlet;

    SmsRatingThread(SettingsForm midlet1)
    {
        midlet = midlet1;
    }

    public final void run()
    {
        try
        {
            // The flag is true when send returns normally and false when it throws.
            SettingsForm.getSmsConnection(midlet).send(SettingsForm.getSmsMessage(midlet));
            SettingsForm.setSendCancelled(midlet, true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            SettingsForm.setSendCancelled(midlet, false);
        }
        // No alert is shown when like index is 0, or when it is 1 and the rating is 0; parseInt is
        // reached only for index 1.
        if(SettingsForm.getLikeGroup(midlet).getSelectedIndex() != 0 && (SettingsForm.getLikeGroup(midlet).getSelectedIndex() != 1 || Integer.parseInt(SettingsForm.getRatingField(midlet).getString()) != 0))
        {
            if(!SettingsForm.isSendCancelled(midlet))
                SettingsForm.setErrorAlert(midlet, new Alert("SMS Status:", "Submitting Rate has been cancelled !", null, AlertType.ERROR));
            else
            if(SettingsForm.isSendCancelled(midlet))
                SettingsForm.setErrorAlert(midlet, new Alert("SMS Status:", "Rating has been sent successfully. Thank you for the support. You can email at feedback@mail.example or support@mail.example", null, AlertType.CONFIRMATION));
            // Alert.FOREVER keeps the alert until dismissed, then the form is shown.
            SettingsForm.getErrorAlert(midlet).setTimeout(-2);
            SettingsForm.getMidlet(midlet).display.setCurrent(SettingsForm.getErrorAlert(midlet), midlet);
        }
        // Cleanup runs whether or not an alert was shown above.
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
    }
}
