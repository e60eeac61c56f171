/*
 * Adds report rows and a gadi number to the shared reply fields. getItems returns the rows, while
 * gadiNumber has a setter but no getter here.
 */
package com.quavatro.scrsskapp.pojo;

import java.util.List;

public class ReportResponse extends MainResponse {

    private List<ReportResponseItem> reportResponse;
    private String gadiNumber;

    public final List<ReportResponseItem> getItems() {
        return reportResponse;
    }

    public void setReportResponse(List<ReportResponseItem> reportResponse) {
        this.reportResponse = reportResponse;
    }

    public void setGadiNumber(String gadiNumber) {
        this.gadiNumber = gadiNumber;
    }
}
