/*
 * Holds only a nested bean with a title, which RvHotCourseAdapter lists.
 */
package com.valrira.mccr.bean;

public class SubjectData {

    public static class HotsBean {
        private String title;

        public String getTitle() { return title; }
    }
}
