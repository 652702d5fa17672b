/*
 * Wraps a list of NBYJLModelChatContacts in a single contacts field; the list is null until
 * setContacts is called.
 */
package project.sirui.newsrapp.internalchat.bean;

import java.util.ArrayList;

/**
 * 联系人实体
 */

public class NBYJLModelChatCont {

    private ArrayList<NBYJLModelChatContacts> contacts;

    public ArrayList<NBYJLModelChatContacts> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<NBYJLModelChatContacts> contacts) {
        this.contacts = contacts;
    }
}
