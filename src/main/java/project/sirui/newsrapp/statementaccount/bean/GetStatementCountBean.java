/*
 * Holds one int count. Lombok adds a no-argument constructor, an all-arguments constructor and
 * accessors.
 */
package project.sirui.newsrapp.statementaccount.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class GetStatementCountBean {

    private int StatementsCount;
}
