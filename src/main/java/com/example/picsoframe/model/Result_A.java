/*
 * Holds one promoted app's id, display name, store package name, icon and account name, all set
 * together by the constructor.
 */
package com.example.picsoframe.model;

/**
 * An app promoted on the exit screen; application_link is its store package name.
 */
public class Result_A {
    private String id;
    private String application_name;
    private String application_link;
    private String icon;
    private String account_name;

    /**
     * Stores each argument as given, with no checks, so null or empty values pass straight through
     * to the getters.
     */
    public Result_A(String id, String application_name, String application_link, String icon, String account_name) {
        this.id = id;
        this.application_name = application_name;
        this.application_link = application_link;
        this.icon = icon;
        this.account_name = account_name;
    }

    public String getApplication_name() {
        return application_name;
    }

    public String getApplication_link() {
        return application_link;
    }

    public String getIcon() {
        return icon;
    }

    public String getAccount_name() {
        return account_name;
    }
}
