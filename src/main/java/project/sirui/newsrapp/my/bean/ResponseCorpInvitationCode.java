/*
 * Wraps one invitation code string; Lombok @Data generates its getter, setter, equals, hashCode
 * and toString.
 */
package project.sirui.newsrapp.my.bean;

import lombok.Data;

@Data
public class ResponseCorpInvitationCode {
    String InvitationCode;

    public ResponseCorpInvitationCode(String invitationCode) {
        this.InvitationCode = invitationCode;
    }

    public ResponseCorpInvitationCode() {
    }
}
