package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

import com.mob.light.display.Phone;

/**
 * Drives the settings page of "More Options" as the app opens it; the SMS stand-in prints what
 * the phone network delivers.
 */
public class SettingsFormTest {

    /**
     * Start of each printed SMS line for messages sent to the number that requests and ratings go
     * to.
     */
    private static final String DEVELOPER = "SMS to +15555550100: ";

    private SettingsForm form;
    /**
     * Output length after setup; sms searches only beyond it, and a test moves it forward to reach
     * a later message.
     */
    private int mark;

    @Before
    public void openSettings() {
        form = Phone.moreOptions();
        // Entry 3 of the page chooser is Settings, and selecting it gives the nine-item page.
        assertEquals("Settings", ((ChoiceGroup) item(0)).getString(3));
        Phone.select(form, 0, 3);
        mark = Phone.printed().length();
    }

    private Item item(int index) {
        return form.get(index);
    }

    private TextField field(int index) {
        return (TextField) form.get(index);
    }

    /** The item's default command, pressed as the phone hands it to the item's listener. */
    private void press(int index) throws Exception {
        // Both the listener and the default command are private fields of Item, read by
        // reflection.
        Item item = item(index);
        ((ItemCommandListener) member(item, "commandListener")).commandAction((Command) member(item, "defaultCommand"), item);
    }

    private static Object member(Item item, String name) throws Exception {
        Field f = Item.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(item);
    }

    private Alert alert(final String text) {
        Phone.await(() -> Phone.current() instanceof Alert && ((Alert) Phone.current()).getString().contains(text));
        return (Alert) Phone.current();
    }

    private String sms() {
        Phone.await(() -> Phone.printed().indexOf("SMS to ", mark) >= 0);
        String all = Phone.printed();
        String s = all.substring(all.indexOf("SMS to ", mark));
        // Only the first SMS line after the mark is kept, trimmed of the line ending that println
        // adds.
        return s.substring(0, s.indexOf('\n')).trim();
    }

    private void answer(String label) {
        // A new command works as the answer because labels are compared as text, as
        // DislikeConfirmListener does.
        Phone.choose(Phone.command(label), Phone.current());
    }

    @Test
    public void activatingForTheActiveNumberSendsTheRequestAndConfirms() throws Exception {
        assertEquals(9, form.size());
        // Item 1 sends the activation request with the active number choice.
        press(1);
        assertTrue(sms().startsWith(DEVELOPER + "The sender of this message is using vLight v1.0 and wants to activate SMS alerts. DATE_TIME DETAILS: "));
        assertTrue(sms().contains(". Platform: "));
        alert("Request for activating SMS Alerts has been sent successfully. Thank you for using vLight !");
    }

    @Test
    public void anotherNumberIsRequiredThenSentAndCleared() throws Exception {
        // Choosing the other-number entry turns field 2 into free text; left empty, it gives a
        // Phone Number alert.
        Phone.select(form, 1, 1);
        assertEquals(TextField.ANY, field(2).getConstraints());
        press(2);
        assertEquals("Phone Number", alert("Please enter the Mobile Number").getTitle());
        field(2).setString("5551234");
        press(2);
        assertTrue(sms().contains("wants to activate SMS alerts to Number: 5551234. DATE_TIME"));
        alert("sent successfully");
        Phone.await(() -> field(2).getString().isEmpty());
    }

    @Test
    public void aSecondSendWhileOneIsInFlightIsRefused() throws Exception {
        // The delivery prints on standard output: holding it keeps the first SMS in flight.
        synchronized (System.out) {
            press(1);
            // A non-null connection shows that the first send has started.
            Phone.await(() -> SettingsForm.getSmsConnection(form) != null);
            press(1);
            alert("Sending another SMS is on progress. Please retry after that !");
            // An empty name is reported before the busy state, and once the fields are filled they
            // meet the refusal.
            press(4);
            assertEquals("Your Name", alert("Please enter your Name !").getTitle());
            field(4).setString("Ann");
            field(5).setString("+4470000");
            press(5);
            alert("Sending another SMS is on progress");
        }
        alert("Request for activating SMS Alerts has been sent successfully");
    }

    @Test
    public void sharingSendsToTheFriendAndClearsBothFields() throws Exception {
        field(4).setString("Ann");
        field(5).setString("+4470000");
        press(4);
        // Pressing the name field's command sends the same share as the number field's, and it
        // goes to the friend's number.
        assertTrue(sms().startsWith("SMS to +4470000: Your Friend: Ann likes to share vLight v1.0. If you like to use it then click"));
        // The message ends with a 12-hour time with am or pm, then a date with a four-digit year.
        assertTrue(sms().matches(".*Message sent at: [01][0-9]:[0-5][0-9] [ap]m, [0-9]+/[0-9]+/[0-9]{4}"));
        alert("Request for Sharing has been sent successfully !");
        Phone.await(() -> field(4).getString().isEmpty() && field(5).getString().isEmpty());
    }

    @Test
    public void sharingNeedsBothFieldsAndAnSmsAddress() throws Exception {
        press(4);
        assertEquals("Your Name", alert("Please enter your Name !").getTitle());
        field(4).setString("Ann");
        press(4);
        assertEquals("Friend's Number", alert("Please enter your Friend's Number !").getTitle());
        field(5).setString("12*34");
        press(5);
        assertEquals("ErrorCode:23b3", alert("Sending SMS has been cancelled !").getTitle());
        assertEquals("12*34", field(5).getString());
        // the failed open leaves the page free to send
        field(5).setString("1234");
        press(5);
        assertTrue(sms().startsWith("SMS to 1234: Your Friend: Ann"));
        alert("Request for Sharing has been sent successfully !");
    }

    @Test
    public void disLikeIsConfirmedThenSent() throws Exception {
        // The star field is read-only until Like is chosen.
        assertTrue((field(8).getConstraints() & TextField.UNEDITABLE) != 0);
        press(7);
        alert("Are you sure want to rate vLight as DisLike ?");
        // No returns to the form, and nothing is sent.
        answer("No");
        Phone.await(() -> Phone.current() == form);
        assertFalse(Phone.printed().indexOf("SMS to ", mark) >= 0);
        press(7);
        alert("as DisLike ?");
        answer("Yes");
        assertTrue(sms().startsWith(DEVELOPER + "vLight v1.0 has been DisLiked. DATE_TIME DETAILS: "));
    }

    @Test
    public void likeUnlocksTheStarsAndSubmitSendsThemOnceConfirmed() throws Exception {
        // Entry 1 of group 7 makes the star field numeric.
        Phone.select(form, 7, 1);
        assertEquals(TextField.NUMERIC, field(8).getConstraints());
        field(8).setString("4");
        press(7);
        alert("Are you sure want to give 4 star rate for vLight ?");
        answer("Yes");
        assertTrue(sms().startsWith(DEVELOPER + "vLight v1.0 has been Rated 4 Star. DATE_TIME"));
        // The connection is cleared once the send completes.
        Phone.await(() -> SettingsForm.getSmsConnection(form) == null);
    }

    @Test
    public void rateChecksEmptyThenAboveFiveThenZero() throws Exception {
        Phone.select(form, 7, 1);
        // Checks run in order, empty, then above five, then zero, each with its own alert.
        field(8).setString("");
        press(8);
        assertEquals("Star Rate:", alert("Please enter a valid Star Rate between 0 & 5 !").getTitle());
        field(8).setString("6");
        press(8);
        alert("Please give a valid Star Rate between 0 & 5");
        field(8).setString("0");
        press(8);
        alert("Are you sure want to Rate vLight v1.0 as Zero ?");
        answer("Yes");
        assertTrue(sms().startsWith(DEVELOPER + "vLight v1.0 has been Rated 0 Star."));
        // Waiting for the form and a cleared connection keeps the next send from being refused as
        // still in flight.
        Phone.await(() -> Phone.current() == form && SettingsForm.getSmsConnection(form) == null);
        mark = Phone.printed().length();
        // A rating of 1 from this item is sent without an answer to any prompt.
        field(8).setString("1");
        press(8);
        assertTrue(sms().startsWith(DEVELOPER + "vLight v1.0 has been Rated 1 Star."));
    }
}
