/*
 * Carries the management home figures. These are three shift values with their total, today and
 * to-date pairs for usgalit, sugar production, recovery, electricity and electricity export, a
 * today total, and two date or time strings. Each number starts at 0.0, so a getter returns zero
 * rather than null until a setter replaces it, and a setter called with null stores null. Nothing
 * is computed here: totals are stored as given.
 */
package com.quavatro.scrsskapp.pojo;

public class ManagementHomeResponse extends MainResponse {

    /**
     * prevDate and curenttime are kept as raw strings and are never parsed here.
     */
    private String prevDate;

    private Double shifta = 0d;

    private Double shiftb = 0d;

    private Double shiftc = 0d;

    /**
     * The total is stored apart from the three shifts: with shifts 10, 20 and 30 set but no total,
     * getShiftTotal still returns 0.0, not 60.
     */
    private Double shiftTotal = 0d;

    private Double usgalitToday = 0d;

    private Double usgalitTodate = 0d;

    private Double sugarprodToday = 0d;

    private Double sugarprodTodate = 0d;

    private Double recoveryToday = 0d;

    private Double recoveryTodate = 0d;

    private Double electricityToday = 0d;

    private Double electricityTodate = 0d;

    private Double electricityExportToday = 0d;

    private Double electricityExportTodate = 0d;

    /**
     * Also stored as given and not derived from the separate today fields.
     */
    private Double todaytotal = 0d;

    private String curenttime;

    public final String getPrevDate() {
        return prevDate;
    }

    public final Double getShiftA() {
        return shifta;
    }

    public final Double getShiftB() {
        return shiftb;
    }

    public final Double getShiftC() {
        return shiftc;
    }

    public final Double getShiftTotal() {
        return shiftTotal;
    }

    /**
     * Getter names differ from the fields they read; for example getUsgaliToday returns
     * usgalitToday, and getShiftA returns shifta.
     */
    public final Double getUsgaliToday() {
        return usgalitToday;
    }

    public final Double getUsgaliToDate() {
        return usgalitTodate;
    }

    public final Double getSugarProdToday() {
        return sugarprodToday;
    }

    public final Double getSugarProdToDate() {
        return sugarprodTodate;
    }

    public final Double getRecoveryToday() {
        return recoveryToday;
    }

    public final Double getRecoveryToDate() {
        return recoveryTodate;
    }

    public final Double getElectricityToday() {
        return electricityToday;
    }

    public final Double getElectricityToDate() {
        return electricityTodate;
    }

    public final Double getElectricityExportToday() {
        return electricityExportToday;
    }

    public final Double getElectricityExportToDate() {
        return electricityExportTodate;
    }

    public final Double getTodaytotal() {
        return todaytotal;
    }

    public final String getCurenttime() {
        return curenttime;
    }

    /**
     * Setter names follow the field spellings, not the getter names, so setShifta is the setter
     * that pairs with getShiftA.
     */
    public void setPrevDate(String prevDate) {
        this.prevDate = prevDate;
    }

    public void setShifta(Double shifta) {
        this.shifta = shifta;
    }

    public void setShiftb(Double shiftb) {
        this.shiftb = shiftb;
    }

    public void setShiftc(Double shiftc) {
        this.shiftc = shiftc;
    }

    public void setShiftTotal(Double shiftTotal) {
        this.shiftTotal = shiftTotal;
    }

    public void setUsgalitToday(Double usgalitToday) {
        this.usgalitToday = usgalitToday;
    }

    public void setUsgalitTodate(Double usgalitTodate) {
        this.usgalitTodate = usgalitTodate;
    }

    public void setSugarprodToday(Double sugarprodToday) {
        this.sugarprodToday = sugarprodToday;
    }

    public void setSugarprodTodate(Double sugarprodTodate) {
        this.sugarprodTodate = sugarprodTodate;
    }

    public void setRecoveryToday(Double recoveryToday) {
        this.recoveryToday = recoveryToday;
    }

    public void setRecoveryTodate(Double recoveryTodate) {
        this.recoveryTodate = recoveryTodate;
    }

    public void setElectricityToday(Double electricityToday) {
        this.electricityToday = electricityToday;
    }

    public void setElectricityTodate(Double electricityTodate) {
        this.electricityTodate = electricityTodate;
    }

    public void setElectricityExportToday(Double electricityExportToday) {
        this.electricityExportToday = electricityExportToday;
    }

    public void setElectricityExportTodate(Double electricityExportTodate) {
        this.electricityExportTodate = electricityExportTodate;
    }

    public void setTodaytotal(Double todaytotal) {
        this.todaytotal = todaytotal;
    }

    public void setCurenttime(String curenttime) {
        this.curenttime = curenttime;
    }


}
