package project.sirui.newsrapp.purchase.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 适用取税率响应信息data节点bean
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponseCheckReceiptData {

    /**
     * 税率
     */
    private double TaxRate;
    
}
