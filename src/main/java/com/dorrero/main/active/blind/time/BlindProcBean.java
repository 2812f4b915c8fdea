/*
 * Holds one stage of the event timeline returned by the process list request: its name, start and
 * end times as strings, a progress value, a parameter string, an id and a current-stage flag.
 * @Keep stops the shrinker from removing or renaming the class and its fields, so field names
 * still match the data mapped into them.
 */
package com.dorrero.main.active.blind.time;

import androidx.annotation.Keep;

@Keep
public class BlindProcBean {

    private String huodongName;
    private String startTime;
    private String endTime;
    /**
     * The field is spelled proccess while its accessors are getProcess and setProcess; any
     * name-based mapping uses the field spelling.
     */
    private int proccess;
    private String procParam;
    private long id;
    private boolean current;

    public String getHuodongName() {
        return huodongName;
    }

    public void setHuodongName(String huodongName) {
        this.huodongName = huodongName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getProcess() {
        return proccess;
    }

    public void setProcess(int proccess) {
        this.proccess = proccess;
    }

    public String getProcParam() {
        return procParam;
    }

    public void setProcParam(String procParam) {
        this.procParam = procParam;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The getter is named getCurrent rather than the usual isCurrent.
     */
    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
