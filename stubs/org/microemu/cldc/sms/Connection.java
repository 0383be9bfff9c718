/*
 * Stand-in for the phone's SMS network behind sms:// URLs. Connector.open loads this class by
 * name, ahead of the one in microemu-jsr-120, which prepares no message. It checks the address,
 * and delivers a text message by printing "SMS to <number>: <text>" on standard output.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

    private static final String SCHEME = "sms://";

    private String address;

    /**
     * The address is an optional + and digits; anything else is no SMS address.
     */
    public javax.microedition.io.Connection open(String name) throws IOException {
        String number = name.substring(SCHEME.length());
        if (!number.matches("\\+?[0-9]+")) {
            throw new IllegalArgumentException("Not an SMS address: " + name);
        }
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        Text message = new Text();
        message.setAddress(address);
        return message;
    }

    public Message newMessage(String type, String address) {
        return null;
    }

    public int numberOfSegments(Message message) {
        return 0;
    }

    public Message receive() {
        return null;
    }

    public void send(Message message) throws IOException {
        System.out.println("SMS to " + message.getAddress().substring(SCHEME.length()) + ": "
                + ((TextMessage) message).getPayloadText());
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    private static final class Text implements TextMessage {

        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
