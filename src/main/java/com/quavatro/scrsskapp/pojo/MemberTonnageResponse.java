/*
 * Carries a member's counts and tonnages for the tracter, truck, bullkart, machine and tractergadi
 * vehicle types, plus a total tonnage. Counts start at 0 and tonnages at 0.0, so getters return
 * zero until set. totalTonnage is stored as received and is not summed from the five types.
 */
package com.quavatro.scrsskapp.pojo;

public class MemberTonnageResponse extends MainResponse {

    private Integer tracterCount = 0;

    private Integer truckCount = 0;

    private Integer bullkartCount = 0;

    private Integer machineCount = 0;

    private Integer tractergadiCount = 0;

    private Double tracterTonnage = 0.0;

    private Double truckTonnage = 0.0;

    private Double bullkartTonnage = 0.0;

    /**
     * With tracter 5.0 and truck 3.0 set but this total left alone, getTotalTonnage returns 0.0,
     * not 8.0.
     */
    private Double totalTonnage = 0.0;

    private Double machineTonnage = 0.0;

    private Double tractergadiTonnage = 0.0;

    /**
     * Getter spellings differ from the fields: getTractorCount reads tracterCount, and
     * getBulkartCount reads bullkartCount.
     */
    public final Integer getTractorCount() {
        return tracterCount;
    }

    public final Integer getTruckCount() {
        return truckCount;
    }

    public final Integer getBulkartCount() {
        return bullkartCount;
    }

    public final Integer getMachineCount() {
        return machineCount;
    }

    public final Integer getTractorGadiCount() {
        return tractergadiCount;
    }

    public final Double getTractorTonnage() {
        return tracterTonnage;
    }

    public final Double getTruckTonnage() {
        return truckTonnage;
    }

    public final Double getBulkartTonnage() {
        return bullkartTonnage;
    }

    public final Double getTotalTonnage() {
        return totalTonnage;
    }

    public final Double getMachineTonnage() {
        return machineTonnage;
    }

    public final Double getTractorGadiTonnage() {
        return tractergadiTonnage;
    }

    /**
     * Setters keep the field spellings, so setTracterCount is the setter that feeds
     * getTractorCount.
     */
    public void setTracterCount(Integer tracterCount) {
        this.tracterCount = tracterCount;
    }

    public void setTruckCount(Integer truckCount) {
        this.truckCount = truckCount;
    }

    public void setBullkartCount(Integer bullkartCount) {
        this.bullkartCount = bullkartCount;
    }

    public void setMachineCount(Integer machineCount) {
        this.machineCount = machineCount;
    }

    public void setTractergadiCount(Integer tractergadiCount) {
        this.tractergadiCount = tractergadiCount;
    }

    public void setTracterTonnage(Double tracterTonnage) {
        this.tracterTonnage = tracterTonnage;
    }

    public void setTruckTonnage(Double truckTonnage) {
        this.truckTonnage = truckTonnage;
    }

    public void setBullkartTonnage(Double bullkartTonnage) {
        this.bullkartTonnage = bullkartTonnage;
    }

    public void setTotalTonnage(Double totalTonnage) {
        this.totalTonnage = totalTonnage;
    }

    public void setMachineTonnage(Double machineTonnage) {
        this.machineTonnage = machineTonnage;
    }

    public void setTractergadiTonnage(Double tractergadiTonnage) {
        this.tractergadiTonnage = tractergadiTonnage;
    }
}
