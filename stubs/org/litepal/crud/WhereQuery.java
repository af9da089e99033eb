// Stand-in for LitePal 1.x (org.litepal), which no registry serves: the rows picked by
// DataSupport.where, read as models of a class. The condition's values go to SQL as parameters.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class WhereQuery {
    private final String selection;
    private final String[] args;

    WhereQuery(String[] conditions) {
        selection = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, selection, args);
    }
}
