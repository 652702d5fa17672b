/*
 * Holds a company's id, name, number and a selection flag. Lombok generates the accessors,
 * equals/hashCode/toString, and the no-arg and all-args constructors.
 */
package project.sirui.newsrapp.statistics.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CorpJsonBean {
    private int CorpID;
    private int HSCorp;
    private String CorpName;
    private String CorpNo;
    private boolean select;

    /**
     * Fills only id and name, so HSCorp stays 0, CorpNo stays null and select stays false.
     */
    public CorpJsonBean(int corpID, String corpName) {
        CorpID = corpID;
        CorpName = corpName;
    }
}
