/*
 * Holds nine values for one result row as a mutable bean: three Integer fields and six String
 * fields, each reached only through its own getter and setter. copyPojo builds a separate instance
 * from another one, so callers can change the copy without touching the source.
 */
package com.example.jbprint.form.res;

public class PrintFhtmdyResForm {

    /**
     * Every field starts as null and stays null until its setter runs, because no defaults are
     * applied, so readers of the Integer fields must allow for null before unboxing.
     */
    private Integer ck;

    private String ckForm;

    private String ckmc;

    private Integer bhr;
    private String  bhrmc;

    private Integer dj;
    private String  djmc;

    private String  tm;

    private String  zgbh;

    /**
     * Reads only the argument, never this instance's fields, so it can be called on any instance.
     * The copy shares the Integer and String values, which are immutable, so later setters on
     * either object leave the other unchanged. A null argument throws NullPointerException at the
     * first getter call.
     */
    public PrintFhtmdyResForm copyPojo(PrintFhtmdyResForm form){
        PrintFhtmdyResForm pojo = new PrintFhtmdyResForm();
        pojo.setCk(form.getCk());
        pojo.setCkForm(form.getCkForm());
        pojo.setCkmc(form.getCkmc());
        pojo.setBhr(form.getBhr());
        pojo.setBhrmc(form.getBhrmc());
        pojo.setDj(form.getDj());
        pojo.setDjmc(form.getDjmc());
        pojo.setTm(form.getTm());
        pojo.setZgbh(form.getZgbh());
        return pojo;
    }

    public Integer getBhr() {
        return bhr;
    }

    public String getBhrmc() {
        return bhrmc;
    }

    public Integer getCk() {
        return ck;
    }

    public String getCkForm() {
        return ckForm;
    }

    public String getCkmc() {
        return ckmc;
    }

    public Integer getDj() {
        return dj;
    }

    public String getDjmc() {
        return djmc;
    }

    public String getTm() {
        return tm;
    }

    public String getZgbh() {
        return zgbh;
    }

    public void setBhr(Integer bhr) {
        this.bhr = bhr;
    }

    public void setBhrmc(String bhrmc) {
        this.bhrmc = bhrmc;
    }

    public void setCk(Integer ck) {
        this.ck = ck;
    }

    public void setCkForm(String ckForm) {
        this.ckForm = ckForm;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public void setDj(Integer dj) {
        this.dj = dj;
    }

    public void setDjmc(String djmc) {
        this.djmc = djmc;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setZgbh(String zgbh) {
        this.zgbh = zgbh;
    }
}
