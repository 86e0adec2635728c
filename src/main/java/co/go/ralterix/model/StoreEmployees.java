package co.go.ralterix.model;

import java.io.Serializable;

/**
 * A store employee who can be credited with a sale.
 */
public class StoreEmployees implements Serializable {

    private String id;
    private String name;
    private String employee_code;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmployee_code() {
        return employee_code;
    }
}
