package com.pelnotra.bean;

public class DialogLanguage {
    /**
     * The "" defaults are overwritten by the constructor, so a null argument stays null.
     */
    public String title = "";               //dialog title
    public String desc = "";                //dialog description
    public String lbtn = "";               //dialog left button
    public String rbtn = "";                //dialog right button

    public DialogLanguage(String title, String desc, String lbtn, String rbtn) {
        this.title = title;
        this.desc = desc;
        this.lbtn = lbtn;
        this.rbtn = rbtn;
    }
}
