/*
 * Stand-in for the host platform: the rows that a query read.
 */
package kd.bos.algo;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public class DataSet implements AutoCloseable {

    private final DynamicObjectCollection rows;

    public DataSet(DynamicObjectCollection rows) {
        this.rows = rows;
    }

    public DynamicObjectCollection getRows() {
        return rows;
    }

    @Override
    public void close() {
    }
}
