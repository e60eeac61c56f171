/*
 * One report row: getTitle returns the mainHead field and getData returns childData, both null
 * until set.
 */
package com.quavatro.scrsskapp.pojo;

public class ReportResponseItem {

    private String mainHead;
    private String childData;

    public final String getTitle() {
        return mainHead;
    }

    public final String getData() {
        return childData;
    }

    public void setMainHead(String mainHead) {
        this.mainHead = mainHead;
    }

    public void setChildData(String childData) {
        this.childData = childData;
    }
}
