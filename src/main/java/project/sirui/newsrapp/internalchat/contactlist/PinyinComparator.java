/*
 * Orders contact entries by the first character of their FirstPinYin. Entries that start with a
 * letter A–Z come before all others. Letter entries are ordered by comparing their whole
 * FirstPinYin strings, and non-letter entries by that first character alone.
 */
package project.sirui.newsrapp.internalchat.contactlist;

import java.util.Comparator;

import project.sirui.newsrapp.internalchat.bean.ContactListBean;

/**
 * 按拼音首字母排序，字母开头的排在前面
 */
public class PinyinComparator implements Comparator<ContactListBean.ResultsBean> {

    @Override
    public int compare(ContactListBean.ResultsBean o1, ContactListBean.ResultsBean o2) {
        return sort(o1, o2);
    }

    private int sort(ContactListBean.ResultsBean o1,ContactListBean.ResultsBean o2){
        char leftTerm = o1.getFirstPinYin().toUpperCase().charAt(0);
        char rightTerm = o2.getFirstPinYin().toUpperCase().charAt(0);
        // Equal first characters end the comparison, so "ab" and "Ac" tie and keep their input
        // order under a stable sort such as Collections.sort.
        if (leftTerm == rightTerm) return 0;
        if (leftTerm >= 'A' && leftTerm <= 'Z') {
            if (rightTerm >= 'A' && rightTerm <= 'Z') {
                return o1.getFirstPinYin().compareTo(o2.getFirstPinYin());
            } else {
                // 左侧是字母，右侧不是
                return -1;
            }
        } else {
            // 左侧不是字母，排在后面
            if (rightTerm >= 'A' && rightTerm <= 'Z') return 1;
            return Character.compare(leftTerm, rightTerm);
        }
    }
}
