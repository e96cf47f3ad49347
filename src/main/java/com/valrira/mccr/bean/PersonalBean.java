/*
 * Gson target for the personal call: the unread count, which the tests tie to the message badge,
 * and a task tally.
 */
package com.valrira.mccr.bean;

public class PersonalBean {
    private int unread;
    private TaskBean task;

    public int getUnread() { return unread; }
    public TaskBean getTask() { return task; }

    public static class TaskBean {
        /**
         * These arrive as strings, while DialogHelper's task dialog takes ints.
         */
        private String count, credits;

        public String getCount() { return count; }
        public String getCredits() { return credits; }
    }
}
