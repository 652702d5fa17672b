/*
 * Holds one parameter as a pair of strings, ParaValue and ParaNo. Lombok adds equals, hashCode,
 * toString and both constructors, and it skips generating any accessor that is already written by
 * hand here.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponseGetParameterBean {

    /**
     * Declaration order fixes the Lombok all-args constructor order: value first, then number.
     * Package access lets classes in this package bypass the accessors.
     */
    String ParaValue;
    String ParaNo;

    public void setParaNo(String ParaNo) {
        this.ParaNo = ParaNo;
    }

    public void setParaValue(String ParaValue) {
        this.ParaValue = ParaValue;
    }

    public String getParaValue() {
        return ParaValue;
    }

    public String getParaNo() {
        return ParaNo;
    }
}
