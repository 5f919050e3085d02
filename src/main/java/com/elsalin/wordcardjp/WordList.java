/*
 * Wraps one public string array, which starts empty, with length zero, rather than null.
 */
package com.elsalin.wordcardjp;

public class WordList {
    public String[] array=new String[0];
}
