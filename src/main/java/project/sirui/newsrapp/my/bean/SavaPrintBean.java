/*
 * Carries one print setup: a template number, a content choice, and a list of name, value and type
 * rows held in the nested TemplateBean. The outer bean stores the list reference it is given, so
 * later changes to that list show through getDetailList.
 */
package project.sirui.newsrapp.my.bean;

import java.util.List;

public class SavaPrintBean {
    /**
     * TemplateNumber : 模板id
     * TitleChoose : 内容选择
     * DetailList : [{"Name":"","Value":"","Type":""}]
     */

    private int TemplateNumber;
    private int TitleChoose;
    /**
     * DetailList is null until set, so callers iterating it must check for null first.
     */
    private List<TemplateBean> DetailList;

    public int getTemplateNumber() {
        return TemplateNumber;
    }

    public void setTemplateNumber(int TemplateNumber) {
        this.TemplateNumber = TemplateNumber;
    }

    public int getTitleChoose() {
        return TitleChoose;
    }

    public void setTitleChoose(int TitleChoose) {
        this.TitleChoose = TitleChoose;
    }

    public List<TemplateBean> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<TemplateBean> DetailList) {
        this.DetailList = DetailList;
    }

    /**
     * The class is static nested, so rows can be built without an outer instance, and its fields
     * start null.
     */
    public static class TemplateBean {
        private String Name;
        private String Value;
        private String Type;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}
