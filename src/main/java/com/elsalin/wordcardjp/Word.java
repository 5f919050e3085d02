package com.elsalin.wordcardjp;

public class Word {
    String english;
    String chinese;
    String level;
    String type;
    /**
     * Argument order is english, type, chinese, which differs from field order; level is not set
     * and stays null.
     */
    public Word(String english,String type,String chinese){
        this.english = english;
        this.type=type;
        this.chinese=chinese;
    }
    //两个单词的英文和中文都相同时视为相等
    public boolean equals(Object o){
        return this.english.equals(((Word)o).english)&&this.chinese.equals(((Word)o).chinese);
    }
    //与equals一致，只由英文和中文算出
    public int hashCode(){
        return this.english.hashCode()*31+this.chinese.hashCode();
    }
}
