/*
 * The form is the "More Options" screen of a light MIDlet. A popup menu at the top swaps the body
 * between disclaimer, help topics, about text and settings by deleting every item and appending
 * the chosen section again. Settings holds three SMS flows (alert activation, sharing with a
 * friend and rating), whose item commands are checked in commandAction and then handed to worker
 * threads or to Yes/No confirmation alerts. The field smsConnection doubles as a busy flag: each
 * flow refuses to start while it is non-null, and the three static send methods open it, build
 * smsMessage and start a sender thread, closing and nulling it again if anything fails. Back
 * returns to the LightCanvas given to the constructor.
 */
package unnamed;

import com.mob.light.display.LightCanvas;
import com.mob.light.display.vLightMidlet;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Three listener roles meet here: form commands (only Back), item commands (Activate, Share,
 * Submit and Rate attached to single items), and item state changes from the menu, the help topics
 * and the two exclusive groups.
 */
public final class SettingsForm extends Form implements CommandListener, ItemCommandListener, ItemStateListener {

    /**
     * Supplies the JAD or manifest properties used in every text, and the display that each screen
     * switch goes through.
     */
    private vLightMidlet midlet = null;
    /**
     * The screen that Back returns to.
     */
    private LightCanvas returnDisplayable = null;
    /**
     * Most alerts are stored here before being shown with this form as the screen that follows
     * them.
     */
    private Alert errorAlert = null;
    /**
     * A non-null value means an SMS send is under way. Each Activate, Share, Submit and Rate path
     * checks it first and shows "Sending another SMS is on progress" instead of starting.
     */
    private MessageConnection smsConnection = null;
    private TextMessage smsMessage = null;
    /**
     * Reset to false at the start of every send and reachable only through the static accessors
     * below.
     */
    private boolean smsSent = false;
    private ChoiceGroup menuGroup = null;
    private ChoiceGroup alertTypeGroup = null;
    private TextField alertNumberField = null;
    private Command activateCommand = null;
    private TextField nameField = null;
    private TextField friendNumberField = null;
    private Command shareCommand = null;
    private ChoiceGroup likeGroup = null;
    private TextField ratingField = null;
    private Command submitCommand = null;
    private Command rateCommand = null;
    private ChoiceGroup helpTopicGroup = null;
    private Command backCommand = null;
    private String disclaimerText = "";
    /**
     * Help topic index i shows helpTexts[i - 1], so topics 1 to 4 read slots 0 to 3. The
     * constructor overwrites the digit strings.
     */
    private String helpTexts[] = {"0", "1", "2", "3", "4"};
    private String aboutText = "";

    /**
     * Every item is built once here and kept in fields. Only the menu and the disclaimer are
     * appended at first, and the other sections are appended on demand by the show methods and
     * itemStateChanged. Any exception here shows the ErrorCode:21 alert and returns to this form.
     */
    public SettingsForm(vLightMidlet m, LightCanvas d) {
        super("More Options");
        this.midlet = m;
        this.returnDisplayable = d;

        try {

            // getAppProperty returns null when the attribute is missing, and string concatenation
            // then inserts the word "null".
            this.disclaimerText = "\rDisclaimer: " + this.midlet.getAppProperty("MIDlet-Name") + " uses the display for lighting, at its maximum level." +
                    " It doesnot cause any harm to the device hardware.";

            this.helpTexts[0] = "Torch - " + this.midlet.getAppProperty("MIDlet-Name") + " v" + this.midlet.getAppProperty("MIDlet-Version") +
                    "\r\nTorch - vLight helps to lighten up from darkness," +
                    " in case of emergency. Also supports RGB color combination mixing. It can be used for emergency flashing using the Flash Mode.\n\n";
            this.helpTexts[1] = "Note: Key Shorcuts are available on the Light screen only.\nKey Shorcuts are applicable for devices with keyboard.\n\n" +
                    "Up/Down Arrow press or Touch & Drag Up/Down: Quick select White Color.\n" +
                    "Left Arrow press or Drag Right-Left: Decrease Brightness.\n" +
                    "Right Arrow press or Drag Left-Right: Increase Brightness.\n"+
                    "Activate/De-activate Torch/Flash by pressing Center button or Tap on screen\n" +
                    "Select Custom Color from Menu -> Custom.\n";
         
              this.helpTexts[2] = "Select Color from Menu.\n" ;
            
             this.helpTexts[3] = "Select Custom Color from Menu -> Custom.\n" ;

            this.aboutText = "\rTorch - " + this.midlet.getAppProperty("MIDlet-Name") + " v" + this.midlet.getAppProperty("MIDlet-Version") +
                    "\r\nDeveloped By: \nSample Works, India\ndev@mail.example support@mail.example";

            // The entry order is relied on: showDisclaimer, showHelp and showAbout select indexes
            // 0, 1 and 2. itemStateChanged matches entries by their label text instead.
            this.menuGroup = new ChoiceGroup("", ChoiceGroup.POPUP);

            this.menuGroup.append("Disclaimer", null);
            this.menuGroup.append("Help", null);
            this.menuGroup.append("About", null);
            this.menuGroup.append("Settings", null);
            this.append(this.menuGroup);
            // Index 0 matches the disclaimer text appended at the end of the constructor, so the
            // popup and the body agree on the first display.
            this.menuGroup.setSelectedIndex(0, true);
            this.activateCommand = new Command("Activate", Command.OK, 0);
            this.alertTypeGroup = new ChoiceGroup("Activate SMS Alerts with", ChoiceGroup.EXCLUSIVE);
            this.alertTypeGroup.append("Active Number", null);
            this.alertTypeGroup.append("Another Number", null);
            this.alertTypeGroup.setSelectedIndex(0, true);
            // A default command plus an item command listener sends selection of this item to
            // commandAction(Command, Item). The same pairing is used for every action item below.
            this.alertTypeGroup.setDefaultCommand(this.activateCommand);
            this.alertTypeGroup.setItemCommandListener(this);
            // Starts uneditable because "Active Number" is the default choice. itemStateChanged
            // unlocks it only for "Another Number".
            this.alertNumberField = new TextField("Enter Number (with area code)", "", 20, TextField.UNEDITABLE);
            this.nameField = new TextField("Enter your Name", "", 100, TextField.ANY);
            this.shareCommand = new Command("Share", Command.OK, 0);
            this.nameField.setDefaultCommand(this.shareCommand);
            this.nameField.setItemCommandListener(this);
            // Both share fields carry the same shareCommand, so Share from either field checks the
            // name and the number together.
            this.friendNumberField = new TextField("Enter Phone Number", "", 20, TextField.PHONENUMBER);
            this.friendNumberField.setDefaultCommand(this.shareCommand);
            this.friendNumberField.setItemCommandListener(this);
            this.submitCommand = new Command("Submit", Command.OK, 0);
            this.likeGroup = new ChoiceGroup("Liked / Disliked application?", ChoiceGroup.EXCLUSIVE);
            this.likeGroup.append("DisLike", null);
            this.likeGroup.append("Like", null);
            // DisLike at index 0 is the default, which is why ratingField starts uneditable and
            // without its Rate command.
            this.likeGroup.setSelectedIndex(0, true);
            this.likeGroup.setDefaultCommand(this.submitCommand);
            this.likeGroup.setItemCommandListener(this);
            // A maximum size of 1 keeps the entry to one character, so sendRating only has to
            // reject 6 to 9 as too high. The initial text "5" is the value a Like rating uses when
            // the field is left as is.
            this.ratingField = new TextField("Give Star rate out of 5", "5", 1, TextField.NUMERIC | TextField.UNEDITABLE);
            this.rateCommand = new Command("Rate", Command.OK, 0);
            // The listener is set now, but rateCommand is attached only once Like is chosen.
            this.ratingField.setItemCommandListener(this);
            this.helpTopicGroup = new ChoiceGroup("Help Topic ", ChoiceGroup.POPUP);
            this.helpTopicGroup.append("- Select a Topic -", null);
            this.helpTopicGroup.append("What it does", null);
            this.helpTopicGroup.append("Shortcuts form the Application", null);
            this.helpTopicGroup.append("Select a Color", null);
            this.helpTopicGroup.append("Pick a Custom Color", null);
            // Index 0 is a placeholder, and choosing it shows no help text.
            this.helpTopicGroup.setSelectedIndex(0, true);
            this.append(disclaimerText);
            this.backCommand = new Command("Back", Command.BACK, 0);
            this.addCommand(this.backCommand);
            this.setCommandListener(this);
            this.setItemStateListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            // The alert has no timeout and returns to this form when dismissed.
            this.errorAlert = new Alert("ErrorCode:21", "An error has occurred !", null,
                    AlertType.ERROR);
            this.errorAlert.setTimeout(Alert.FOREVER);
            this.midlet.display.setCurrent(this.errorAlert, this);
        }

    } // end of Constructor

    /**
     * The public entry points open the form at a given section. The menu index is set before the
     * rebuild so the popup shows the section being displayed.
     */
    public final void showDisclaimer() {
        this.menuGroup.setSelectedIndex(0, true);
        this.deleteAll();
        this.append(this.menuGroup);
        this.append(disclaimerText);
        this.midlet.display.setCurrent(this);
    }

    public final void showHelp() {
        this.menuGroup.setSelectedIndex(1, true);
        this.deleteAll();
        this.append(this.menuGroup);
        this.append(helpTopicGroup);
        // Index 0 is the placeholder, so no text follows it. For example, index 2 appends
        // helpTexts[1], the shortcut list.
        if (helpTopicGroup.getSelectedIndex() > 0) {
            this.append("\n");
            try {
                this.append(helpTexts[helpTopicGroup.getSelectedIndex() - 1]);
            } catch (Exception e) {
                e.printStackTrace();
                this.errorAlert = new Alert("ErrorCode:27", "An error has occurred !", null,
                        AlertType.ERROR);
                this.errorAlert.setTimeout(Alert.FOREVER);
                this.midlet.display.setCurrent(this.errorAlert, this);
            }
        }
        this.midlet.display.setCurrent(this);
    }

    public final void showAbout() {
        this.menuGroup.setSelectedIndex(2, true);
        this.deleteAll();
        this.append(this.menuGroup);
        this.append(aboutText);
        this.midlet.display.setCurrent(this);
    }

    /**
     * Changes from the four tracked items are handled here. Changes from the text fields fall
     * through untouched, and any exception shows ErrorCode:22.
     */
    public final void itemStateChanged(final Item item) {
        try {
            if (item == this.likeGroup) {
                // DisLike locks the rating and removes Rate. Like makes the field an editable
                // number with Rate as its default command, so Submit and Rate are then both
                // reachable.
                if (this.likeGroup.getSelectedIndex() == 0) {
                    this.ratingField.setConstraints(TextField.NUMERIC | TextField.UNEDITABLE);
                    this.ratingField.removeCommand(this.rateCommand);
                } else if (this.likeGroup.getSelectedIndex() == 1) {
                    this.ratingField.setConstraints(TextField.NUMERIC);
                    this.ratingField.setDefaultCommand(this.rateCommand);
                    this.ratingField.setItemCommandListener(this);
                } // end of if-else
            } else if (item == this.alertTypeGroup) {
                // The Activate command moves between the group and the number field. With "Active
                // Number" it sits on the group and the field is locked. With "Another Number" it
                // moves to the now editable field, so the number is entered before Activate is
                // pressed.
                if (this.alertTypeGroup.getSelectedIndex() == 0) {
                    this.alertTypeGroup.setDefaultCommand(this.activateCommand);
                    this.alertTypeGroup.setItemCommandListener(this);
                    this.alertNumberField.setConstraints(TextField.UNEDITABLE);
                    this.alertNumberField.removeCommand(this.activateCommand);
                } else if (this.alertTypeGroup.getSelectedIndex() == 1) {
                    this.alertTypeGroup.removeCommand(this.activateCommand);
                    this.alertNumberField.setConstraints(TextField.ANY);
                    this.alertNumberField.setDefaultCommand(this.activateCommand);
                    this.alertNumberField.setItemCommandListener(this);
                } // end of if-else
            } else if (item == this.menuGroup) {
                // The branches compare trimmed label text, not indexes, so renaming a menu entry
                // in the constructor needs the same change here.
                if (this.menuGroup.getString(this.menuGroup.getSelectedIndex()).trim().equals("Disclaimer")) {
                    this.deleteAll();
                    this.append(this.menuGroup);
                    this.append(disclaimerText);
                } else if (this.menuGroup.getString(this.menuGroup.getSelectedIndex()).trim().equals("Settings")) {
                    // The same item objects are appended again, so typed names, numbers and
                    // choices survive switching away from Settings and back.
                    this.deleteAll();
                    this.append(this.menuGroup);
                    this.append(this.alertTypeGroup);
                    this.append(this.alertNumberField);
                    this.append("\n\nShare application with friend");
                    this.append(this.nameField);
                    this.append(this.friendNumberField);
                    this.append("\n\nRate Application");
                    this.append(this.likeGroup);
                    this.append(this.ratingField);
                } else if (this.menuGroup.getString(this.menuGroup.getSelectedIndex()).trim().equals("Help")) {
                    this.deleteAll();
                    this.append(this.menuGroup);
                    this.append(helpTopicGroup);
                    // This mirrors showHelp, without setCurrent, because the form is already on
                    // screen when its own popup changes.
                    if (helpTopicGroup.getSelectedIndex() > 0) {
                        this.append("\n");
                        try {
                            this.append(helpTexts[helpTopicGroup.getSelectedIndex() - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.errorAlert = new Alert("ErrorCode:27", "An error has occurred !", null,
                                    AlertType.ERROR);
                            this.errorAlert.setTimeout(Alert.FOREVER);
                            this.midlet.display.setCurrent(this.errorAlert, this);
                        }
                    }
                } else if (this.menuGroup.getString(this.menuGroup.getSelectedIndex()).trim().equals("About")) {
                    this.deleteAll();
                    this.append(this.menuGroup);
                    this.append(aboutText);
                } // end of if-else
            } else if (item == helpTopicGroup) {
                // Going back to the placeholder rebuilds the section without any help text.
                if (helpTopicGroup.getSelectedIndex() == 0) {
                    this.deleteAll();
                    this.append(this.menuGroup);
                    this.append(helpTopicGroup);
                } else {
                    this.deleteAll();
                    this.append(this.menuGroup);
                    this.append(helpTopicGroup);
                    this.append("\n");
                    try {
                        this.append(helpTexts[helpTopicGroup.getSelectedIndex() - 1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.errorAlert = new Alert("ErrorCode:27", "An error has occurred !", null,
                                AlertType.ERROR);
                        this.errorAlert.setTimeout(Alert.FOREVER);
                        this.midlet.display.setCurrent(this.errorAlert, this);
                    }
                } // end of if-else
            } // end of if-else
        } catch (Exception e) {
            e.printStackTrace();
            this.errorAlert = new Alert("ErrorCode:22", "An error has occurred !", null,
                    AlertType.ERROR);
            this.errorAlert.setTimeout(Alert.FOREVER);
            this.midlet.display.setCurrent(this.errorAlert, this);
        }
    } // end of methode.  

    /**
     * Dispatch is by command identity. In each branch the input checks run first, then the busy
     * check on smsConnection, and only then does work start on a thread or a confirmation appear.
     * Any exception shows ErrorCode:24.
     */
    public final void commandAction(Command c, Item item) {
        try {
            if (c == this.activateCommand) {
                // A number is required only for "Another Number". With "Active Number" an empty
                // field passes straight to the activation thread.
                if (this.alertTypeGroup.getSelectedIndex() == 1 && this.alertNumberField.getString().length() == 0) {
                    this.errorAlert = new Alert("Phone Number", "Please enter the Mobile Number to which Alerts are to be activated !",
                            null, AlertType.INFO);
                    this.errorAlert.setTimeout(Alert.FOREVER);
                    this.midlet.display.setCurrent(this.errorAlert, this);
                } else if (this.smsConnection != null) {
                    this.errorAlert = new Alert("SMS Status:", "Sending another SMS is on progress. Please retry after that !",
                            null, AlertType.INFO);
                    this.errorAlert.setTimeout(Alert.FOREVER);
                    this.midlet.display.setCurrent(this.errorAlert, this);
                } else {
                    // The request runs on its own thread so the SMS work does not block this
                    // command callback.
                    new ActivationRequestThread(this).start();
                } // end of if-else
            } else if (c == this.shareCommand) {
                // The name is checked before the friend's number, so when both are empty only the
                // name alert appears.
                if (this.nameField.getString().length() == 0) {
                    this.errorAlert = new Alert("Your Name", "Please enter your Name !",
                            null, AlertType.INFO);
                    this.errorAlert.setTimeout(Alert.FOREVER);
                    this.midlet.display.setCurrent(this.errorAlert, this);
                } else if (this.friendNumberField.getString().length() == 0) {
                    this.errorAlert = new Alert("Friend's Number", "Please enter your Friend's Number !",
                            null, AlertType.INFO);
                    this.errorAlert.setTimeout(Alert.FOREVER);
                    this.midlet.display.setCurrent(this.errorAlert, this);
                } else if (this.smsConnection != null) {
                    this.errorAlert = new Alert("SMS Status:", "Sending another SMS is on progress. Please retry after that !",
                            null, AlertType.INFO);
                    this.errorAlert.setTimeout(Alert.FOREVER);
                    this.midlet.display.setCurrent(this.errorAlert, this);
                } else {
                    new ShareMessageThread(this).start();
                } // end of if-else
            } else if (c == this.submitCommand) {
                // The busy check comes before the Like or DisLike choice, so no confirmation is
                // offered while a send is running.
                if (this.smsConnection != null) {
                    this.errorAlert = new Alert("SMS Status:", "Sending another SMS is on progress. Please retry after that !",
                            null, AlertType.INFO);
                    this.errorAlert.setTimeout(Alert.FOREVER);
                    this.midlet.display.setCurrent(this.errorAlert, this);
                } else if (this.likeGroup.getSelectedIndex() != 0) {
                    Alert alert = new Alert("Rate " + this.midlet.getAppProperty("MIDlet-Name"),
                            "Are you sure want to give " + this.ratingField.getString() + " star rate for " + this.midlet.getAppProperty("MIDlet-Name") + " ?",
                            null, AlertType.INFO);
                    alert.setTimeout(Alert.FOREVER);
                    alert.addCommand(new Command("Yes", Command.SCREEN, 0));
                    alert.addCommand(new Command("No", Command.CANCEL, 1));
                    this.midlet.display.setCurrent(alert);
                    alert.setCommandListener(new ConfirmActionListener(this));
                } else {
                    Alert alert = new Alert("Rate " + this.midlet.getAppProperty("MIDlet-Name"),
                            "Are you sure want to rate " + this.midlet.getAppProperty("MIDlet-Name") + " as DisLike ?", null, AlertType.INFO);
                    alert.setTimeout(Alert.FOREVER);
                    alert.addCommand(new Command("Yes", Command.SCREEN, 0));
                    alert.addCommand(new Command("No", Command.CANCEL, 1));
                    this.midlet.display.setCurrent(alert);
                    alert.setCommandListener(new DislikeConfirmListener(this));
                } // end of if-else-if
            } else if (c == this.rateCommand) {
                // Rate does no checking here, because sendRating does all of it.
                this.sendRating();
            } // end of if

        } catch (Exception e) {
            e.printStackTrace();
            this.errorAlert = new Alert("ErrorCode:24", "An error has occurred !", null,
                    AlertType.ERROR);
            this.errorAlert.setTimeout(Alert.FOREVER);
            this.midlet.display.setCurrent(this.errorAlert, this);
        }
    } // end of methode

    /**
     * Only Back is handled, and any other form command is ignored.
     */
    public final void commandAction(final Command c, final Displayable d) {
        try {
            if (c == this.backCommand) {
                this.midlet.display.setCurrent(this.returnDisplayable);
            } // end of if
        } catch (Exception e) {
            e.printStackTrace();
            this.errorAlert = new Alert("ErrorCode:25", "An error has occurred !", null,
                    AlertType.ERROR);
            this.errorAlert.setTimeout(Alert.FOREVER);
            this.midlet.display.setCurrent(this.errorAlert, this);
        }
    } // end of methode

    /**
     * The checks run in order: empty text, busy connection, greater than 5, equal to 0, and
     * otherwise a RatingNotifyThread. For example, "7" shows the range alert, "0" asks for a
     * Yes/No confirmation, and "3" starts the thread at once. A lone "-", which NUMERIC input
     * accepts, makes parseInt throw and ends in the ErrorCode:26 alert.
     */
    private void sendRating() {
        try {
            if (this.ratingField.getString().length() == 0) {
                this.errorAlert = new Alert("Star Rate:", "Please enter a valid Star Rate between 0 & 5 !",
                        null, AlertType.INFO);
                this.errorAlert.setTimeout(Alert.FOREVER);
                this.midlet.display.setCurrent(this.errorAlert, this);
            } else if (this.smsConnection != null) {
                this.errorAlert = new Alert("SMS Status:", "Sending another SMS is on progress. Please retry after that !",
                        null, AlertType.INFO);
                this.errorAlert.setTimeout(Alert.FOREVER);
                this.midlet.display.setCurrent(this.errorAlert, this);
            } else if (Integer.parseInt(this.ratingField.getString()) > 5) {
                Alert alert = new Alert("Rating", "Please give a valid Star Rate between 0 & 5",
                        null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                // The alert returns to this form, so the rating can be corrected and Rate pressed
                // again.
                this.midlet.display.setCurrent(alert, this);
            } else if (Integer.parseInt(this.ratingField.getString()) == 0) {
                Alert alert = new Alert("Rating 0", "Are you sure want to Rate " + this.midlet.getAppProperty("MIDlet-Name") + " v" + this.midlet.getAppProperty("MIDlet-Version") + " as Zero ?",
                        null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.addCommand(new Command("Yes", Command.SCREEN, 0));
                alert.addCommand(new Command("No", Command.CANCEL, 1));
                this.midlet.display.setCurrent(alert);
                // The zero rating waits for the user's answer, which is handled by
                // RateConfirmListener.
                alert.setCommandListener(new RateConfirmListener(this));
            } else {
                new RatingNotifyThread(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.errorAlert = new Alert("ErrorCode:26", "An error has occurred !", null,
                    AlertType.ERROR);
            this.errorAlert.setTimeout(Alert.FOREVER);
            this.midlet.display.setCurrent(this.errorAlert, this);
        }
    } // end of methode

    /**
     * These static accessors let other classes in the package read and write the form's private
     * state, with the form passed in explicitly.
     */
    static TextMessage getSmsMessage(SettingsForm settingsForm) {
        return settingsForm.smsMessage;
    }

    static MessageConnection getSmsConnection(SettingsForm settingsForm) {
        return settingsForm.smsConnection;
    }

    /**
     * Returns the value just assigned.
     */
    static boolean setSmsSent(SettingsForm settingsForm, boolean b) {
        return settingsForm.smsSent = b;
    }

    static boolean isSmsSent(SettingsForm settingsForm) {
        return settingsForm.smsSent;
    }

    static Alert setErrorAlert(SettingsForm settingsForm, Alert alert) {
        return settingsForm.errorAlert = alert;
    }

    static vLightMidlet getMidlet(SettingsForm settingsForm) {
        return settingsForm.midlet;
    }

    static Alert getErrorAlert(SettingsForm settingsForm) {
        return settingsForm.errorAlert;
    }

    /**
     * Sets smsMessage to null and returns the new value, which is null.
     */
    static TextMessage clearSmsMessage(SettingsForm settingsForm,TextMessage message) {
        settingsForm.smsMessage = null;
        return settingsForm.smsMessage;
    }

    /**
     * Nulling the connection lets the busy checks pass again, so the next SMS flow can start.
     */
    static MessageConnection clearSmsConnection(SettingsForm settingsForm,MessageConnection connection) {
        settingsForm.smsConnection = null;
        return settingsForm.smsConnection;
    }

    static ChoiceGroup getAlertTypeGroup(SettingsForm settingsForm) {
        return settingsForm.alertTypeGroup;
    }

    static TextField getAlertNumberField(SettingsForm settingsForm) {
        return settingsForm.alertNumberField;
    }

    static TextField getNameField(SettingsForm settingsForm) {
        return settingsForm.nameField;
    }

    static TextField getFriendNumberField(SettingsForm settingsForm) {
        return settingsForm.friendNumberField;
    }

    static ChoiceGroup getLikeGroup(SettingsForm settingsForm) {
        return settingsForm.likeGroup;
    }

    static TextField getRatingField(SettingsForm settingsForm) {
        return settingsForm.ratingField;
    }

    // Prepares an SMS to the developer number with date and platform details, then sends it on a thread
    static void sendDeveloperReport(final SettingsForm settingsForm, final String text) {
        // Clearing all three fields first means a failure during open leaves no message or flag
        // from an earlier send.
        try {
            settingsForm.smsMessage = null;
            settingsForm.smsConnection = null;
            settingsForm.smsSent = false;
            // From this point smsConnection is non-null, so the busy checks block other flows
            // until it is cleared.
            settingsForm.smsConnection = (MessageConnection) Connector.open("sms://+15555550100");
            settingsForm.smsMessage = (TextMessage) settingsForm.smsConnection.newMessage(MessageConnection.TEXT_MESSAGE);
            final Date date = new Date(System.currentTimeMillis());
            final DateField dateField = new DateField("", DateField.DATE_TIME);
            dateField.setDate(date);
            // DateField.getDate gives back a Date, and concatenation uses that Date's toString.
            // The payload therefore reads "<text>. DATE_TIME DETAILS: <date>. Platform:
            // <platform>".
            String payload = text + ". DATE_TIME DETAILS: " + dateField.getDate();
            String platform = "";
            try {
                // The property may be absent, and a null then prints as "null". The inner catch
                // keeps the payload being built even if reading the property throws.
                platform = System.getProperty("microedition.platform");
            } catch (Exception ignored) {
            }
            payload += ". Platform: " + platform;
            settingsForm.smsMessage.setPayloadText(payload);
            // The sending itself happens on SmsActivationThread, and this method returns without
            // waiting for it.
            new SmsActivationThread(settingsForm).start();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the connection is closed and nulled so the busy
            // check does not block later sends.
            settingsForm.errorAlert = new Alert("ErrorCode:23a3", "Sending SMS has been cancelled !", null, AlertType.ERROR);
            settingsForm.errorAlert.setTimeout(Alert.FOREVER);
            settingsForm.midlet.display.setCurrent(settingsForm.errorAlert, settingsForm);
            settingsForm.smsMessage = null;
            if (settingsForm.smsConnection != null) {
                try {
                    settingsForm.smsConnection.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
            settingsForm.smsConnection = null;
        }
    }

    // Prepares an SMS to the given number with the send time appended, then sends it on a thread
    static void sendTimedSms(final SettingsForm settingsForm, final String text, final String number) {
        try {
            settingsForm.smsMessage = null;
            settingsForm.smsConnection = null;
            settingsForm.smsSent = false;
            settingsForm.smsConnection = (MessageConnection) Connector.open("sms://" + number);
            settingsForm.smsMessage = (TextMessage) settingsForm.smsConnection.newMessage(MessageConnection.TEXT_MESSAGE);
            final Calendar calendar = Calendar.getInstance();
            String payload = text + ". Message sent at: ";
            // Hour and minute are zero-padded to two digits. Hour 9 and minute 5 in the afternoon
            // give "09:05 pm, ". HOUR runs 0 to 11, so its 0 is shown as 12 at noon and midnight.
            final int hour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
            if (hour < 10) {
                payload += "0";
            }
            payload += hour + ":";
            if (calendar.get(Calendar.MINUTE) < 10) {
                payload += "0";
            }
            payload += calendar.get(Calendar.MINUTE);
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                payload += " am, ";
            } else {
                payload += " pm, ";
            }
            // MONTH counts from zero, so one is added. Day and month are not padded, unlike hour
            // and minute, and the date follows the time as day/month/year.
            payload += calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
            settingsForm.smsMessage.setPayloadText(payload);
            // Sending happens on SmsSharingThread, and the connection stays open, keeping the busy
            // flag set, until something clears it.
            new SmsSharingThread(settingsForm).start();
        } catch (Exception ex) {
            ex.printStackTrace();
            settingsForm.errorAlert = new Alert("ErrorCode:23b3", "Sending SMS has been cancelled !", null, AlertType.ERROR);
            settingsForm.errorAlert.setTimeout(Alert.FOREVER);
            settingsForm.midlet.display.setCurrent(settingsForm.errorAlert, settingsForm);
            settingsForm.smsMessage = null;
            if (settingsForm.smsConnection != null) {
                try {
                    settingsForm.smsConnection.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
            settingsForm.smsConnection = null;
        }
    }

    // Prepares an SMS to the developer number with date and platform details, then sends it on a thread
    static void sendDeveloperFeedback(final SettingsForm settingsForm, final String text) {
        // This is built like sendDeveloperReport but hands off to SmsRatingThread and reports
        // failure as ErrorCode:23c3. DislikeNotifyThread reaches it with the dislike text.
        try {
            settingsForm.smsMessage = null;
            settingsForm.smsConnection = null;
            settingsForm.smsSent = false;
            settingsForm.smsConnection = (MessageConnection) Connector.open("sms://+15555550100");
            settingsForm.smsMessage = (TextMessage) settingsForm.smsConnection.newMessage(MessageConnection.TEXT_MESSAGE);
            final Date date = new Date(System.currentTimeMillis());
            final DateField dateField = new DateField("", DateField.DATE_TIME);
            dateField.setDate(date);
            String payload = text + ". DATE_TIME DETAILS: " + dateField.getDate();
            String platform = "";
            try {
                platform = System.getProperty("microedition.platform");
            } catch (Exception ignored) {
            }
            payload += ". Platform: " + platform;
            settingsForm.smsMessage.setPayloadText(payload);
            // Only the thread started here differs from sendDeveloperReport, so the message and
            // connection are left set for SmsRatingThread to use.
            new SmsRatingThread(settingsForm).start();
        } catch (Exception ex) {
            ex.printStackTrace();
            // The suffixes a3, b3 and c3 tell apart the report, timed and feedback send paths when
            // a failure alert appears.
            settingsForm.errorAlert = new Alert("ErrorCode:23c3", "Sending SMS has been cancelled !", null, AlertType.ERROR);
            settingsForm.errorAlert.setTimeout(Alert.FOREVER);
            settingsForm.midlet.display.setCurrent(settingsForm.errorAlert, settingsForm);
            settingsForm.smsMessage = null;
            if (settingsForm.smsConnection != null) {
                try {
                    settingsForm.smsConnection.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
            // Nulling here, after close, reopens the busy checks for the next attempt.
            settingsForm.smsConnection = null;
        }
    }

    /**
     * Exposes the private sendRating to other classes in the package. Each call runs every check
     * again, from the empty-text check through the zero case.
     */
    static void triggerRate(SettingsForm settingsForm) {
        settingsForm.sendRating();
    }
}
