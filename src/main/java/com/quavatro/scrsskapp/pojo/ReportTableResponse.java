/*
 * Adds a table held as one tableData string, plus a gadi number. getGadhiNumber is spelled
 * differently from the field but returns gadiNumber.
 */
package com.quavatro.scrsskapp.pojo;

public class ReportTableResponse extends MainResponse {

    private String tableData;
    private String gadiNumber;

    public final String getTableData() {
        return tableData;
    }

    public void setTableData(String tableData) {
        this.tableData = tableData;
    }

    public final String getGadhiNumber() {
        return gadiNumber;
    }

    public void setGadiNumber(String gadiNumber) {
        this.gadiNumber = gadiNumber;
    }
}
