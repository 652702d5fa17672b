package project.sirui.newsrapp.my.bean;

import java.io.Serializable;

/**
 * Hands a customer (business unit) on to CustomerDetailActivity as the "customerbean" extra: the
 * customer's id, and a name that tells where the screen was opened from ("arrears" from the cash
 * statistics).
 */
public class CustomerId implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
