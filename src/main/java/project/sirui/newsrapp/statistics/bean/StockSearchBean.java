/*
 * Carries one name/value pair, with Lombok-generated getters and setters.
 */
package project.sirui.newsrapp.statistics.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StockSearchBean {
    private String Value;
    private String Name;
}
