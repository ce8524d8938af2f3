/*
 * Immutable row for the message list: built once from four strings and read by AdmsgAdapter
 * through the title, body and date getters, which return the strings unchanged.
 */
package com.milarix.earnguru.model;

/**
 * One admin message as admin_msgapi.php lists it.
 */
public class Admsg_Data {
    private final String slno;
    private final String title;
    private final String body;
    private final String date;

    public Admsg_Data(String slno, String title, String body, String date) {
        this.slno = slno;
        this.title = title;
        this.body = body;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }
}
