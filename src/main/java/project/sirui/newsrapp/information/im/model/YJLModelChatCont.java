package project.sirui.newsrapp.information.im.model;

import java.util.ArrayList;

/**
 * Holds a contact list, which stays null until setContacts is called.
 */
public class YJLModelChatCont {
    private ArrayList<YJLModelChatContacts> contacts;

    public ArrayList<YJLModelChatContacts> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<YJLModelChatContacts> contacts) {
        this.contacts = contacts;
    }
}
