/*
 * Holds a file name and the file content as base64 text. The class has setters but no getters, so
 * nothing in it reads the values back.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class ProblemBean {
    private String filename;
    private String base64Content;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setBase64Content(String base64Content) {
        this.base64Content = base64Content;
    }
}
