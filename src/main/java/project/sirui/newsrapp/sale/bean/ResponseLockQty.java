/*
 * Data holder whose Lombok annotations generate accessors, equals, hashCode, toString, a
 * no-argument constructor and a four-argument constructor in field order.
 */
package project.sirui.newsrapp.sale.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ResponseLockQty {
    double SumVqty;
    double LockQty;
    boolean bFlag;
    String A072;
}
