package project.sirui.newsrapp.information.utils;

import java.util.Comparator;

import project.sirui.newsrapp.information.message.contactbean.ContactListBean;

/**
 * Orders chat contacts by their pinyin: entries whose first letter is A-Z come first, in the
 * order of their pinyin; the rest ("#") follow.
 */
public class PinyinComparatorWb implements Comparator<ContactListBean.DataBean.UsersBean> {

    @Override
    public int compare(ContactListBean.DataBean.UsersBean o1, ContactListBean.DataBean.UsersBean o2) {
        boolean letter1 = isLetter(o1.getFirstPinYin());
        boolean letter2 = isLetter(o2.getFirstPinYin());
        if (letter1 && !letter2) {
            return -1;
        }
        if (!letter1 && letter2) {
            return 1;
        }
        String pinYin1 = o1.getPinYin() == null ? "" : o1.getPinYin();
        String pinYin2 = o2.getPinYin() == null ? "" : o2.getPinYin();
        return pinYin1.compareToIgnoreCase(pinYin2);
    }

    private static boolean isLetter(String firstPinYin) {
        if (firstPinYin == null || firstPinYin.isEmpty()) {
            return false;
        }
        char c = Character.toUpperCase(firstPinYin.charAt(0));
        return c >= 'A' && c <= 'Z';
    }
}
