/*
 * Holds an int Status and a list of ResultBean entries, each with one Name string, behind plain
 * getters and setters.
 */
package com.lanririo.costomer.bean;

import java.util.List;

public class DemoTestBean {

    /**
     * The field names are capitalized, but the accessors imply lower-case properties such as
     * "status", so matching by field and matching by accessor give different names.
     */
    private int Status;
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public static class ResultBean {

        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
