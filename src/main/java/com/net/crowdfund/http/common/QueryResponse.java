/*
 * Plain holder that Gson fills by field name from the query reply: total, count and the list of
 * row objects.
 */
package com.net.crowdfund.http.common;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 查询结果
 * total	总数
 * count	数量
 * dataArr	数据体
 */
public class QueryResponse {

    private int total;
    private int count;
    /**
     * Stays null when the reply JSON has no dataArr field, because Gson leaves absent fields at
     * their defaults.
     */
    private List<JsonObject> dataArr;

    public int getCount() {
        return count;
    }

    public List<JsonObject> getDataArr() {
        return dataArr;
    }

    public int getTotal() {
        return total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataArr(List<JsonObject> dataArr) {
        this.dataArr = dataArr;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Used for debugging; it prints each row through JsonObject.toString.
     */
    @Override
    public String toString() {
        return "QueryResponse{" +
                "total=" + total +
                ", count=" + count +
                ", dataArr=" + dataArr +
                '}';
    }
}
