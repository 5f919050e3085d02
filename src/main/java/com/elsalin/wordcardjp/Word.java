package com.elsalin.wordcardjp;

public class Word {
    String kana;
    String chinese;
    String level;
    String type;
    /**
     * Argument order is kana, type, chinese, which differs from field order; level is not set
     * and stays null.
     */
    public Word(String kana,String type,String chinese){
        this.kana = kana;
        this.type=type;
        this.chinese=chinese;
    }
    //两个单词的假名和中文都相同时视为相等
    public boolean equals(Object o){
        return this.kana.equals(((Word)o).kana)&&this.chinese.equals(((Word)o).chinese);
    }
    //与equals一致，只由假名和中文算出
    public int hashCode(){
        return this.kana.hashCode()*31+this.chinese.hashCode();
    }
}
