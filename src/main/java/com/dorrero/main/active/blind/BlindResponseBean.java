/*
 * Holds one page of BlindInfoBean results together with paging flags and counts, and has no logic
 * beyond storing and returning values. @Keep keeps its fields and accessors from being removed or
 * renamed by code shrinking.
 */
package com.dorrero.main.active.blind;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BlindResponseBean {

    /**
     * Setters drop the is prefix: setFirst writes isFirst, setLast writes isLast and setEmpty
     * writes isEmpty.
     */
    private boolean isFirst;
    private boolean isLast;
    private boolean isEmpty;
    private int total;
    private int newNumber;
    private int oldNumber;
    private List<BlindInfoBean> list;

    public BlindResponseBean() {
    }

    public List<BlindInfoBean> getList() {
        return list;
    }

    public int getOldNumber() {
        return oldNumber;
    }

    public int getNewNumber() {
        return newNumber;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setEmpty(boolean empty) {
        this.isEmpty = empty;
    }

    public void setFirst(boolean first) {
        this.isFirst = first;
    }

    public void setLast(boolean last) {
        this.isLast = last;
    }

    public void setList(List<BlindInfoBean> list) {
        this.list = list;
    }

    public void setNewNumber(int newNumber) {
        this.newNumber = newNumber;
    }

    public void setOldNumber(int oldNumber) {
        this.oldNumber = oldNumber;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
