/*
 * Holds two String values and one Integer value as a mutable bean with plain getters and setters.
 * Every field stays null until set, including sl, which is an Integer and not an int.
 */
package com.example.jbprint.form.res;

public class PrintZxdResForm {

    private String  djmc;

    private String  pzmc;

    private Integer sl;

    public String getDjmc() {
        return djmc;
    }

    public String getPzmc() {
        return pzmc;
    }

    public Integer getSl() {
        return sl;
    }

    public void setDjmc(String djmc) {
        this.djmc = djmc;
    }

    public void setPzmc(String pzmc) {
        this.pzmc = pzmc;
    }

    public void setSl(Integer sl) {
        this.sl = sl;
    }

}
