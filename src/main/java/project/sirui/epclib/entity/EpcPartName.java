/*
 * Wraps a single list of names; the setter stores the given list reference, so later changes to
 * that list show through the getter, and the value is null until set.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Part names matching a keyword (part/names).
 */
public class EpcPartName implements Serializable {
    private List<String> names;

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

}
